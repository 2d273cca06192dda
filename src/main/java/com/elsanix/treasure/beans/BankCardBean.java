/*
 * One bank card as the Serializable DsBean, with id, card number, bank name and logo file name.
 * The outer class has no fields and only groups DsBean.
 */
package com.elsanix.treasure.beans;

import java.io.Serializable;

/**
 * The user's bank cards (bank_list). Only the list element DsBean is used; it travels in Intents.
 */
public class BankCardBean {

    public static class DsBean implements Serializable {
        /**
         * Fixed so that serialized cards stay readable while the field names and types stay the
         * same. Changing those breaks the read-back of an Intent extra.
         */
        private static final long serialVersionUID = 1L;

        /**
         * The card's record id. It is separate from card_id, which holds the number.
         */
        private String id;
        /**
         * The card number.
         */
        private String card_id;
        private String bankname;
        /**
         * The logo file name under /Public/Bankphoto/.
         */
        private String bank_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getBank_url() {
            return bank_url;
        }

        public void setBank_url(String bank_url) {
            this.bank_url = bank_url;
        }
    }
}
