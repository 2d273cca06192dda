/*
 * Holds id and name pairs in the nested DsBean. The outer class has no fields of its own and only
 * groups DsBean.
 */
package com.elsanix.treasure.beans;

/**
 * Province, city and area lists. Only the list element DsBean is used.
 */
public class AddressBean {

    public static class DsBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
