/*
 * Replacement for LitePal's model base class (see org/litepal/LitePal.java); the app only reads.
 */
package org.litepal.crud;

/**
 * No save or delete, unlike LitePal.
 */
public class LitePalSupport {
}
