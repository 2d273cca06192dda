/*
 * One trade-area post as the nested DsBean: the poster's phone, the time, the text, the photo name
 * and up to nine image names. setImage1 to setImage9 each write one fixed slot of a nine-element
 * array. getAllImage copies that array into a new list of nine strings, so callers can drop the
 * empty entries without changing the bean.
 */
package com.elsanix.treasure.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * Trade-area posts (shangquan_list). Only the list element DsBean is used.
 */
public class TradingAreaBean {

    public static class DsBean {
        private String phone;
        private String delivery_time;
        private String content;
        private String photo_name;
        /**
         * The post images image1..image9, as they were uploaded; "" or missing when unused.
         */
        private String[] images = new String[9];

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getDelivery_time() {
            return delivery_time;
        }

        public void setDelivery_time(String delivery_time) {
            this.delivery_time = delivery_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPhoto_name() {
            return photo_name;
        }

        public void setPhoto_name(String photo_name) {
            this.photo_name = photo_name;
        }

        public void setImage1(String image) {
            images[0] = image;
        }

        public void setImage2(String image) {
            images[1] = image;
        }

        public void setImage3(String image) {
            images[2] = image;
        }

        public void setImage4(String image) {
            images[3] = image;
        }

        public void setImage5(String image) {
            images[4] = image;
        }

        public void setImage6(String image) {
            images[5] = image;
        }

        public void setImage7(String image) {
            images[6] = image;
        }

        public void setImage8(String image) {
            images[7] = image;
        }

        public void setImage9(String image) {
            images[8] = image;
        }

        /**
         * The nine image slots in order, "" for an empty one (never null).
         */
        public List<String> getAllImage() {
            // Builds a new list on every call, so removing blanks from it leaves images untouched.
            // For example, with only image1 "a" and image2 "b" set, it returns "a", "b" and seven
            // "".
            List<String> list = new ArrayList<String>();
            for (String image : images) {
                list.add(image == null ? "" : image);
            }
            return list;
        }
    }
}
