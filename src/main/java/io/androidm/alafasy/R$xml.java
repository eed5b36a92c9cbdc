/*
 * Declares int IDs for two XML resources in a non-instantiable holder.
 */
package io.androidm.alafasy;

public final class R$xml {
    public static final int backup_rules = 0x7f140000;
    public static final int file_paths = 0x7f140001;

    private R$xml() {
    }
}
