package com.lorrivex.sunflower.uniqueadapter.library;

/**
 * An item shown by a list adapter; the list screens take their items as this type.
 */
public interface ItemModel {
}
