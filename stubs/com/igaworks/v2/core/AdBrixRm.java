/*
 * Every field is fixed in the constructor, and the category varargs are copied into a new
 * LinkedList.
 */
package com.igaworks.v2.core;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * Stand-in for the ad SDK's public API (no registry serves it): only the commerce product model
 * that CommonUtils.productsToJson reads.
 */
public class AdBrixRm {

    public static class CommerceProductModel {
        private final String productID;
        private final String productName;
        private final double price;
        private final int quantity;
        private final double discount;
        private final String currency;
        private final CommerceCategoriesModel category;
        private final JSONObject attrs;

        public CommerceProductModel(String productID, String productName, double price, int quantity, double discount,
                                    String currency, CommerceCategoriesModel category, JSONObject attrs) {
            this.productID = productID;
            this.productName = productName;
            this.price = price;
            this.quantity = quantity;
            this.discount = discount;
            this.currency = currency;
            this.category = category;
            this.attrs = attrs;
        }

        public String getProductID() { return productID; }
        public String getProductName() { return productName; }
        public double getPrice() { return price; }
        public int getQuantity() { return quantity; }
        public double getDiscount() { return discount; }
        public String getCurrency() { return currency; }
        public CommerceCategoriesModel getCategory() { return category; }
        public JSONObject getAttrs() { return attrs; }
    }

    public static class CommerceCategoriesModel {
        public final LinkedList<String> categoriesLinkedList;

        public CommerceCategoriesModel(String... categories) {
            categoriesLinkedList = new LinkedList<String>(Arrays.asList(categories));
        }
    }
}
