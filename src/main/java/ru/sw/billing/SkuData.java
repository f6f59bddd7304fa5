package ru.sw.billing;

/**
 * Product ids of the paid filter packs.
 */
public class SkuData {
    public static String aura = "pack_aura";
    public static String parisName = "pack_paris";
    public static String cityName = "pack_city";
    public static String aName = "pack_a";
    public static String towerName = "pack_tower";
}
