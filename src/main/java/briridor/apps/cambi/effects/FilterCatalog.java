/*
 * Builds a fixed catalog of 130 effects in eleven named groups, passes them to the
 * ShuffleEffectProvider constructor, and then gives each group and each effect a drawable id
 * looked up by its name string. Three static tables share those name strings as keys: filterIcons
 * and packIcons hold drawable ids, and filterLabels holds display text. Every effect is built with
 * the same warmth, tint and intensity FloatSources and the same FilterParams, so those four
 * objects are shared across the whole catalog. Icons are attached only after super() returns, by
 * reading the groups and effects back through getGroups() and getEffects().
 */
package briridor.apps.cambi.effects;

import briridor.apps.cambi.pro.R;

import java.util.HashMap;

import ru.sw.billing.SkuData;
import ru.sw.common.AssetLoader;

/**
 * Declares no instance fields and no methods of its own beyond the constructor, so all behaviour
 * comes from ShuffleEffectProvider once it has received the groups. Changing the catalog means
 * editing the constructor arguments and keeping the three static tables in step with the name
 * strings used there, because every table lookup goes by those exact strings.
 */
public class FilterCatalog extends ShuffleEffectProvider {

    /**
     * Maps each effect name to its R.drawable id and is read only by the effect loop at the end of
     * the constructor. Keys must equal each effect's first constructor argument exactly, because
     * HashMap lookup is case-sensitive: "Ber" matches, but "ber" would fall back to icon 0.
     * Double-brace initialization fills an anonymous HashMap subclass once, when the class is
     * initialized. The reference is final, but the map itself can still be changed. A repeated key
     * in this block would silently replace the earlier id, so each name appears only once.
     */
    private static final HashMap<String, Integer> filterIcons = new HashMap<String, Integer>() {{
        // The twelve keys from "Air" to "Wind" are the GlowEffect names of the "A" group.
        put("Air", R.drawable.filter_air);
        put("Bud", R.drawable.filter_bud);
        put("Cold", R.drawable.filter_cold);
        put("Eco", R.drawable.filter_eco);
        put("Fog", R.drawable.filter_fog);
        put("Hail", R.drawable.filter_hail);
        put("Hot", R.drawable.filter_hot);
        put("Rain", R.drawable.filter_rain);
        put("Ray", R.drawable.filter_ray);
        put("Set", R.drawable.filter_set);
        put("Sun", R.drawable.filter_sun);
        put("Wind", R.drawable.filter_wind);
        //art
        put("Amo", R.drawable.filter_amo);
        put("Gold", R.drawable.filter_gold);
        put("Ila", R.drawable.filter_ila);
        put("Kea", R.drawable.filter_kea);
        put("Kiss", R.drawable.filter_kiss);
        put("Leo", R.drawable.filter_leo);
        put("Lily", R.drawable.filter_lily);
        put("Lin", R.drawable.filter_lin);
        put("Luv", R.drawable.filter_luv);
        put("Nao", R.drawable.filter_nao);
        put("Oda", R.drawable.filter_oda);
        put("Paul", R.drawable.filter_paul);
        put("Pink", R.drawable.filter_pink);
        put("Roz", R.drawable.filter_roz);
        put("Tai", R.drawable.filter_tai);
        // Although they sit under the "//art" heading, "Bee" to "Up" are the eight GlowEffect
        // names of the "Boat" group.
        put("Bee", R.drawable.filter_bee);
        put("Flo", R.drawable.filter_flo);
        put("Jo", R.drawable.filter_jo);
        put("Nu", R.drawable.filter_nu);
        put("Red", R.drawable.filter_red);
        put("Sky", R.drawable.filter_sky);
        put("Tao", R.drawable.filter_tao);
        put("Up", R.drawable.filter_up);
        //city
        put("Ana", R.drawable.filter_ana);
        put("Avy", R.drawable.filter_avy);
        put("Chy", R.drawable.filter_chy);
        put("Don", R.drawable.filter_don);
        put("Fae", R.drawable.filter_fae);
        put("Fox", R.drawable.filter_fox);
        put("Hoa", R.drawable.filter_hoa);
        put("Joy", R.drawable.filter_joy);
        put("Lee", R.drawable.filter_lee);
        put("Lem", R.drawable.filter_lem);
        put("Life", R.drawable.filter_life);
        put("Nice", R.drawable.filter_nice);
        put("Nim", R.drawable.filter_nim);
        put("Ofa", R.drawable.filter_ofa);
        put("Pao", R.drawable.filter_pao);
        put("Rya", R.drawable.filter_rya);
        // "Alp" to "Yew" belong to the "Fruit" group, as thirteen GlowEffects, even though they
        // follow the "//city" heading.
        put("Alp", R.drawable.filter_alp);
        put("Ani", R.drawable.filter_ani);
        put("Flax", R.drawable.filter_flax);
        put("Iris", R.drawable.filter_iris);
        put("Lea", R.drawable.filter_lea);
        put("Lila", R.drawable.filter_lila);
        put("Lis", R.drawable.filter_lis);
        put("Oca", R.drawable.filter_oca);
        put("Palm", R.drawable.filter_palm);
        put("Tea", R.drawable.filter_tea);
        put("Tui", R.drawable.filter_tui);
        put("Wine", R.drawable.filter_wine);
        put("Yew", R.drawable.filter_yew);
        // "Amb" to "Yon" are the ten AmountEffect names of the "Light" group.
        put("Amb", R.drawable.filter_amb);
        put("Ber", R.drawable.filter_ber);
        put("Jet", R.drawable.filter_jet);
        put("Loc", R.drawable.filter_loc);
        put("Mica", R.drawable.filter_mica);
        put("Opal", R.drawable.filter_opal);
        put("Ott", R.drawable.filter_ott);
        put("Poe", R.drawable.filter_poe);
        put("Rub", R.drawable.filter_rub);
        put("Yon", R.drawable.filter_yon);

        //nature 2
        put("Any", R.drawable.filter_any);
        put("Blue", R.drawable.filter_blue);
        put("Bri", R.drawable.filter_bri);
        put("Ive", R.drawable.filter_ive);
        put("Jax", R.drawable.filter_jax);
        put("Mar", R.drawable.filter_mar);
        put("Oni", R.drawable.filter_oni);
        put("Pale", R.drawable.filter_pale);
        put("Sae", R.drawable.filter_sae);
        put("Siu", R.drawable.filter_siu);
        put("Tee", R.drawable.filter_tee);
        put("Chi", R.drawable.filter_chi);
        //paris 2
        put("Ady", R.drawable.filter_ady);
        put("Ayo", R.drawable.filter_ayo);
        put("Dea", R.drawable.filter_dea);
        put("Eli", R.drawable.filter_eli);
        put("Fia", R.drawable.filter_fia);
        put("Geo", R.drawable.filter_geo);
        put("Lon", R.drawable.filter_lon);
        put("Noa", R.drawable.filter_noa);
        put("Ota", R.drawable.filter_ota);
        put("Rim", R.drawable.filter_rim);
        put("Teo", R.drawable.filter_teo);
        put("Tre", R.drawable.filter_tre);
        //tower
        put("Ann", R.drawable.filter_ann);
        put("Bea", R.drawable.filter_bea);
        put("Del", R.drawable.filter_del);
        put("Eve", R.drawable.filter_eve);
        put("Glo", R.drawable.filter_glo);
        put("Icy", R.drawable.filter_icy);
        put("Isa", R.drawable.filter_isa);
        put("Jen", R.drawable.filter_jen);
        put("Lisa", R.drawable.filter_lisa);
        put("Lou", R.drawable.filter_lou);
        put("Mae", R.drawable.filter_mae);
        put("Mia", R.drawable.filter_mia);
        put("Nia", R.drawable.filter_nia);
        put("Suz", R.drawable.filter_suz);
        // Each "Cg" key carries the number that its IndexedEffect receives as its last argument;
        // for example, "Cg124" is built with 124. The first nine keys, "Cg124" to "Cg86", make up
        // the "Aura" group. The "Magic" group is built from "Cg28", "Cg31", "Cg43", "Cg44",
        // "Cg54", "Cg58", "Cg93", "Cg127" and "Cg133".
        put("Cg124", R.drawable.filter_cg124);
        put("Cg139", R.drawable.filter_cg139);
        put("Cg18", R.drawable.filter_cg18);
        put("Cg23", R.drawable.filter_cg23);
        put("Cg29", R.drawable.filter_cg29);
        put("Cg39", R.drawable.filter_cg39);
        put("Cg40", R.drawable.filter_cg40);
        put("Cg61", R.drawable.filter_cg61);
        put("Cg86", R.drawable.filter_cg86);
        put("Cg0", R.drawable.filter_cg0);
        put("Cg127", R.drawable.filter_cg127);
        put("Cg133", R.drawable.filter_cg133);
        put("Cg28", R.drawable.filter_cg28);
        put("Cg31", R.drawable.filter_cg31);
        put("Cg32", R.drawable.filter_cg32);
        put("Cg43", R.drawable.filter_cg43);
        put("Cg44", R.drawable.filter_cg44);
        put("Cg54", R.drawable.filter_cg54);
        put("Cg58", R.drawable.filter_cg58);
        put("Cg93", R.drawable.filter_cg93);
    }};

    /**
     * Maps each effect name to its display text and, unlike the two icon tables, is public. For
     * most keys the label equals the name, but each "Cg" key maps to a short word instead, so a
     * caller wanting the word for "Cg124" gets "Gift" only from this table. Entries follow a
     * different order from filterIcons, which makes no difference to a HashMap. A name without an
     * entry gives null from get(), so a new effect needs a line here as well as in filterIcons and
     * the constructor.
     */
    public static final HashMap<String, String> filterLabels = new HashMap<String, String>() {{
        put("Air", "Air");
        put("Bud", "Bud");
        put("Cold", "Cold");
        put("Eco", "Eco");
        put("Fog", "Fog");
        put("Hail", "Hail");
        put("Hot", "Hot");
        put("Rain", "Rain");
        put("Ray", "Ray");
        put("Set", "Set");
        put("Sun", "Sun");
        put("Wind", "Wind");
        //art
        put("Amo", "Amo");
        put("Gold", "Gold");
        put("Ila", "Ila");
        put("Kea", "Kea");
        put("Kiss", "Kiss");
        put("Leo", "Leo");
        put("Lily", "Lily");
        put("Lin", "Lin");
        put("Luv", "Luv");
        put("Nao", "Nao");
        put("Oda", "Oda");
        put("Paul", "Paul");
        put("Pink", "Pink");
        put("Roz", "Roz");
        put("Tai", "Tai");
        // The nine "Cg" keys of the "Aura" group sit inside the "//art" block here; for example,
        // get("Cg124") returns "Gift" and get("Cg86") returns "Aye".
        put("Cg124", "Gift");
        put("Cg139", "Pep");
        put("Cg18", "Do");
        put("Cg23", "Ace");
        put("Cg29", "Aim");
        put("Cg39", "Wow");
        put("Cg40", "Sol");
        put("Cg61", "Top");
        put("Cg86", "Aye");
        put("Bee", "Bee");
        put("Flo", "Flo");
        put("Jo", "Jo");
        put("Nu", "Nu");
        put("Red", "Red");
        put("Sky", "Sky");
        put("Tao", "Tao");
        put("Up", "Up");
        //city
        put("Ana", "Ana");
        put("Avy", "Avy");
        put("Chy", "Chy");
        put("Don", "Don");
        put("Fae", "Fae");
        put("Fox", "Fox");
        put("Hoa", "Hoa");
        put("Joy", "Joy");
        put("Lee", "Lee");
        put("Lem", "Lem");
        put("Life", "Life");
        put("Nice", "Nice");
        put("Nim", "Nim");
        put("Ofa", "Ofa");
        put("Pao", "Pao");
        put("Rya", "Rya");
        put("Alp", "Alp");
        put("Ani", "Ani");
        put("Flax", "Flax");
        put("Iris", "Iris");
        put("Lea", "Lea");
        put("Lila", "Lila");
        put("Lis", "Lis");
        put("Oca", "Oca");
        put("Palm", "Palm");
        put("Tea", "Tea");
        put("Tui", "Tui");
        put("Wine", "Wine");
        put("Yew", "Yew");
        put("Amb", "Amb");
        put("Ber", "Ber");
        put("Jet", "Jet");
        put("Loc", "Loc");
        put("Mica", "Mica");
        put("Opal", "Opal");
        put("Ott", "Ott");
        put("Poe", "Poe");
        put("Rub", "Rub");
        put("Yon", "Yon");
        // These are the labels for the "Cg" keys listed with the Magic names; for example, "Cg28"
        // gives "Feat" and "Cg133" gives "Holy".
        put("Cg0", "Care");
        put("Cg127", "Ally");
        put("Cg133", "Holy");
        put("Cg28", "Feat");
        put("Cg31", "Glow");
        put("Cg32", "Zing");
        put("Cg43", "Core");
        put("Cg44", "Full");
        put("Cg54", "Airy");
        put("Cg58", "Safe");
        put("Cg93", "Calm");
        //nature 2
        put("Any", "Any");
        put("Blue", "Blue");
        put("Bri", "Bri");
        put("Chi", "Chi");
        put("Ive", "Ive");
        put("Jax", "Jax");
        put("Mar", "Mar");
        put("Oni", "Oni");
        put("Pale", "Pale");
        put("Sae", "Sae");
        put("Siu", "Siu");
        put("Tee", "Tee");
        //paris 2
        put("Ady", "Ady");
        put("Ayo", "Ayo");
        put("Dea", "Dea");
        put("Eli", "Eli");
        put("Fia", "Fia");
        put("Geo", "Geo");
        put("Lon", "Lon");
        put("Noa", "Noa");
        put("Ota", "Ota");
        put("Rim", "Rim");
        put("Teo", "Teo");
        put("Tre", "Tre");
        //tower
        put("Ann", "Ann");
        put("Bea", "Bea");
        put("Del", "Del");
        put("Eve", "Eve");
        put("Glo", "Glo");
        put("Icy", "Icy");
        put("Isa", "Isa");
        put("Jen", "Jen");
        put("Lisa", "Lisa");
        put("Lou", "Lou");
        put("Mae", "Mae");
        put("Mia", "Mia");
        put("Nia", "Nia");
        put("Suz", "Suz");

    }};

    /**
     * Maps each group name to its R.drawable id and is read by the group loop in the constructor.
     * The eleven keys are exactly the eleven strings given as each EffectGroup's second argument,
     * from "Light" through "Tower", so every group built here finds its key and none takes the 0
     * fallback. Renaming a group, or adding one, needs a matching key here; otherwise that group's
     * icon becomes 0.
     */
    private static final HashMap<String, Integer> packIcons = new HashMap<String, Integer>() {{
        // "A" is the group built with OptionalName.of(SkuData.aName), which holds the effects
        // "Set" through "Bud".
        put("A", R.drawable.pack_a);
        put("Art", R.drawable.pack_art);
        put("Aura", R.drawable.pack_aura);
        put("Boat", R.drawable.pack_boat);
        put("City", R.drawable.pack_city);
        put("Fruit", R.drawable.pack_fruit);
        put("Light", R.drawable.pack_light);
        put("Magic", R.drawable.pack_magic);
        put("Nature", R.drawable.pack_nature);
        put("Paris", R.drawable.pack_paris);
        put("Tower", R.drawable.pack_tower);
    }};

    /**
     * warmth, tint and intensity are FloatSource objects; SeekBarProgress is one such source and
     * yields values from 0 to 1. Together with filterParams, they are handed by reference to all
     * 130 effects and are never copied here, so changing one of them reaches every effect that
     * reads it. assetLoader goes only to the superclass. No argument is checked for null before it
     * is passed on.
     */
    public FilterCatalog(AssetLoader assetLoader, FloatSource warmth, FloatSource tint, FloatSource intensity, FilterParams filterParams) {
        // Groups are passed in this order: Light, Nature, Art, Fruit, Boat, Magic, Aura, Paris,
        // City, A, Tower. The first six get OptionalName.NONE, whose hasValue() is false. Aura,
        // Paris, City, A and Tower get OptionalName.of with a constant from the billing class
        // SkuData. The effect class chosen for a group sets how many integers follow the shared
        // arguments: one for AmountEffect, GlowEffect, IndexedEffect and OffsetEffect, and three
        // for ChannelEffect. These values are only passed through here, and each group receives
        // its effects in argument order.
        super(assetLoader,
                new EffectGroup(OptionalName.NONE,
                        "Light",
                        new AmountEffect("Ber", warmth, tint, intensity, filterParams, 99),
                        new AmountEffect("Loc", warmth, tint, intensity, filterParams, 96),
                        new AmountEffect("Poe", warmth, tint, intensity, filterParams, 94),
                        new AmountEffect("Jet", warmth, tint, intensity, filterParams, 115),
                        new AmountEffect("Ott", warmth, tint, intensity, filterParams, 114),
                        new AmountEffect("Amb", warmth, tint, intensity, filterParams, 91),
                        new AmountEffect("Mica", warmth, tint, intensity, filterParams, 7),
                        new AmountEffect("Rub", warmth, tint, intensity, filterParams, 113),
                        new AmountEffect("Opal", warmth, tint, intensity, filterParams, 107),
                        new AmountEffect("Yon", warmth, tint, intensity, filterParams, 102)
                ),
                new EffectGroup(OptionalName.NONE,
                        "Nature",
                        new ChannelEffect("Oni", warmth, tint, intensity, filterParams, 100, 22, 102),
                        new ChannelEffect("Blue", warmth, tint, intensity, filterParams, 115, 23, 133),
                        new ChannelEffect("Mar", warmth, tint, intensity, filterParams, 54, 22, 60),
                        new ChannelEffect("Tee", warmth, tint, intensity, filterParams, 30, 127, 55),
                        new ChannelEffect("Siu", warmth, tint, intensity, filterParams, 57, 88, 35),
                        new ChannelEffect("Ive", warmth, tint, intensity, filterParams, 92, 114, 10),
                        new ChannelEffect("Pale", warmth, tint, intensity, filterParams, 64, 56, 97),
                        new ChannelEffect("Bri", warmth, tint, intensity, filterParams, 28, 59, 15),
                        new ChannelEffect("Any", warmth, tint, intensity, filterParams, 30, 112, 0),
                        new ChannelEffect("Sae", warmth, tint, intensity, filterParams, 87, 60, 33),
                        new ChannelEffect("Chi", warmth, tint, intensity, filterParams, 6, 143, 102),
                        new ChannelEffect("Jax", warmth, tint, intensity, filterParams, 38, 20, 25)
                ),
                new EffectGroup(OptionalName.NONE,
                        "Art",
                        new AmountEffect("Ila", warmth, tint, intensity, filterParams, 41),
                        new AmountEffect("Gold", warmth, tint, intensity, filterParams, 34),
                        new AmountEffect("Leo", warmth, tint, intensity, filterParams, 0),
                        new AmountEffect("Lin", warmth, tint, intensity, filterParams, 33),
                        new AmountEffect("Kiss", warmth, tint, intensity, filterParams, 52),
                        new AmountEffect("Tai", warmth, tint, intensity, filterParams, 54),
                        new AmountEffect("Paul", warmth, tint, intensity, filterParams, 39),
                        new AmountEffect("Lily", warmth, tint, intensity, filterParams, 48),
                        new AmountEffect("Pink", warmth, tint, intensity, filterParams, 43),
                        new AmountEffect("Nao", warmth, tint, intensity, filterParams, 18),
                        new AmountEffect("Amo", warmth, tint, intensity, filterParams, 17),
                        new AmountEffect("Roz", warmth, tint, intensity, filterParams, 81),
                        new AmountEffect("Kea", warmth, tint, intensity, filterParams, 46),
                        new AmountEffect("Luv", warmth, tint, intensity, filterParams, 24),
                        new AmountEffect("Oda", warmth, tint, intensity, filterParams, 23)
                ),
                new EffectGroup(OptionalName.NONE,
                        "Fruit",
                        new GlowEffect("Alp", warmth, tint, intensity, filterParams, 1),
                        new GlowEffect("Iris", warmth, tint, intensity, filterParams, 9),
                        new GlowEffect("Ani", warmth, tint, intensity, filterParams, 10),
                        new GlowEffect("Lea", warmth, tint, intensity, filterParams, 11),
                        new GlowEffect("Lis", warmth, tint, intensity, filterParams, 12),
                        new GlowEffect("Wine", warmth, tint, intensity, filterParams, 14),
                        new GlowEffect("Tea", warmth, tint, intensity, filterParams, 18),
                        new GlowEffect("Oca", warmth, tint, intensity, filterParams, 19),
                        new GlowEffect("Tui", warmth, tint, intensity, filterParams, 20),
                        new GlowEffect("Lila", warmth, tint, intensity, filterParams, 52),
                        new GlowEffect("Yew", warmth, tint, intensity, filterParams, 54),
                        new GlowEffect("Flax", warmth, tint, intensity, filterParams, 58),
                        new GlowEffect("Palm", warmth, tint, intensity, filterParams, 60)
                ),
                new EffectGroup(OptionalName.NONE,
                        "Boat",
                        new GlowEffect("Flo", warmth, tint, intensity, filterParams, 37),
                        new GlowEffect("Jo", warmth, tint, intensity, filterParams, 34),
                        new GlowEffect("Nu", warmth, tint, intensity, filterParams, 47),
                        new GlowEffect("Bee", warmth, tint, intensity, filterParams, 41),
                        new GlowEffect("Tao", warmth, tint, intensity, filterParams, 49),
                        new GlowEffect("Red", warmth, tint, intensity, filterParams, 30),
                        new GlowEffect("Sky", warmth, tint, intensity, filterParams, 59),
                        new GlowEffect("Up", warmth, tint, intensity, filterParams, 40)
                ),
                new EffectGroup(OptionalName.NONE,
                        "Magic",
                        new IndexedEffect("Cg28", warmth, tint, intensity, filterParams, 28),
                        new IndexedEffect("Cg31", warmth, tint, intensity, filterParams, 31),
                        new IndexedEffect("Cg43", warmth, tint, intensity, filterParams, 43),
                        new IndexedEffect("Cg44", warmth, tint, intensity, filterParams, 44),
                        new IndexedEffect("Cg54", warmth, tint, intensity, filterParams, 54),
                        new IndexedEffect("Cg58", warmth, tint, intensity, filterParams, 58),
                        new IndexedEffect("Cg93", warmth, tint, intensity, filterParams, 93),
                        new IndexedEffect("Cg127", warmth, tint, intensity, filterParams, 127),
                        new IndexedEffect("Cg133", warmth, tint, intensity, filterParams, 133)
                ),
                new EffectGroup(OptionalName.of(SkuData.aura),
                        "Aura",
                        new IndexedEffect("Cg18", warmth, tint, intensity, filterParams, 18),
                        new IndexedEffect("Cg23", warmth, tint, intensity, filterParams, 23),
                        new IndexedEffect("Cg29", warmth, tint, intensity, filterParams, 29),
                        new IndexedEffect("Cg39", warmth, tint, intensity, filterParams, 39),
                        new IndexedEffect("Cg40", warmth, tint, intensity, filterParams, 40),
                        new IndexedEffect("Cg61", warmth, tint, intensity, filterParams, 61),
                        new IndexedEffect("Cg86", warmth, tint, intensity, filterParams, 86),
                        new IndexedEffect("Cg124", warmth, tint, intensity, filterParams, 124),
                        new IndexedEffect("Cg139", warmth, tint, intensity, filterParams, 139)
                ),
                new EffectGroup(OptionalName.of(SkuData.parisName),
                        "Paris",
                        new ChannelEffect("Ady", warmth, tint, intensity, filterParams, 113, 146, 91),
                        new ChannelEffect("Dea", warmth, tint, intensity, filterParams, 115, 96, 52),
                        new ChannelEffect("Eli", warmth, tint, intensity, filterParams, 128, 80, 114),
                        new ChannelEffect("Ayo", warmth, tint, intensity, filterParams, 27, 100, 84),
                        new ChannelEffect("Lon", warmth, tint, intensity, filterParams, 89, 57, 82),
                        new ChannelEffect("Noa", warmth, tint, intensity, filterParams, 87, 84, 89),
                        new ChannelEffect("Teo", warmth, tint, intensity, filterParams, 86, 116, 102),
                        new ChannelEffect("Rim", warmth, tint, intensity, filterParams, 29, 15, 127),
                        new ChannelEffect("Fia", warmth, tint, intensity, filterParams, 48, 72, 43),
                        new ChannelEffect("Ota", warmth, tint, intensity, filterParams, 51, 108, 84),
                        new ChannelEffect("Tre", warmth, tint, intensity, filterParams, 20, 141, 138),
                        new ChannelEffect("Geo", warmth, tint, intensity, filterParams, 66, 21, 50)
                ),
                new EffectGroup(OptionalName.of(SkuData.cityName),
                        "City",
                        new AmountEffect("Chy", warmth, tint, intensity, filterParams, 58),
                        new AmountEffect("Joy", warmth, tint, intensity, filterParams, 65),
                        new AmountEffect("Nice", warmth, tint, intensity, filterParams, 105),
                        new AmountEffect("Ana", warmth, tint, intensity, filterParams, 131),
                        new AmountEffect("Fox", warmth, tint, intensity, filterParams, 30),
                        new AmountEffect("Lem", warmth, tint, intensity, filterParams, 35),
                        new AmountEffect("Don", warmth, tint, intensity, filterParams, 61),
                        new AmountEffect("Avy", warmth, tint, intensity, filterParams, 141),
                        new AmountEffect("Lee", warmth, tint, intensity, filterParams, 140),
                        new AmountEffect("Hoa", warmth, tint, intensity, filterParams, 143),
                        new AmountEffect("Rya", warmth, tint, intensity, filterParams, 84),
                        new AmountEffect("Ofa", warmth, tint, intensity, filterParams, 146),
                        new AmountEffect("Life", warmth, tint, intensity, filterParams, 126),
                        new AmountEffect("Nim", warmth, tint, intensity, filterParams, 144),
                        new AmountEffect("Pao", warmth, tint, intensity, filterParams, 22),
                        new AmountEffect("Fae", warmth, tint, intensity, filterParams, 127)
                ),
                new EffectGroup(OptionalName.of(SkuData.aName),
                        "A",
                        new GlowEffect("Set", warmth, tint, intensity, filterParams, 53),
                        new GlowEffect("Sun", warmth, tint, intensity, filterParams, 2),
                        new GlowEffect("Rain", warmth, tint, intensity, filterParams, 6),
                        new GlowEffect("Ray", warmth, tint, intensity, filterParams, 8),
                        new GlowEffect("Hot", warmth, tint, intensity, filterParams, 21),
                        new GlowEffect("Fog", warmth, tint, intensity, filterParams, 32),
                        new GlowEffect("Eco", warmth, tint, intensity, filterParams, 35),
                        new GlowEffect("Cold", warmth, tint, intensity, filterParams, 38),
                        new GlowEffect("Wind", warmth, tint, intensity, filterParams, 46),
                        new GlowEffect("Air", warmth, tint, intensity, filterParams, 55),
                        new GlowEffect("Hail", warmth, tint, intensity, filterParams, 56),
                        new GlowEffect("Bud", warmth, tint, intensity, filterParams, 13)
                ),
                new EffectGroup(OptionalName.of(SkuData.towerName),
                        "Tower",
                        new OffsetEffect("Bea", warmth, tint, intensity, filterParams, 7),
                        new OffsetEffect("Eve", warmth, tint, intensity, filterParams, 8),
                        new OffsetEffect("Jen", warmth, tint, intensity, filterParams, 14),
                        new OffsetEffect("Mia", warmth, tint, intensity, filterParams, 17),
                        new OffsetEffect("Nia", warmth, tint, intensity, filterParams, 20),
                        new OffsetEffect("Lisa", warmth, tint, intensity, filterParams, 28),
                        new OffsetEffect("Glo", warmth, tint, intensity, filterParams, 34),
                        new OffsetEffect("Ann", warmth, tint, intensity, filterParams, 36),
                        new OffsetEffect("Icy", warmth, tint, intensity, filterParams, 58),
                        new OffsetEffect("Del", warmth, tint, intensity, filterParams, 93),
                        new OffsetEffect("Isa", warmth, tint, intensity, filterParams, 127),
                        new OffsetEffect("Suz", warmth, tint, intensity, filterParams, 128),
                        new OffsetEffect("Lou", warmth, tint, intensity, filterParams, 134),
                        new OffsetEffect("Mae", warmth, tint, intensity, filterParams, 136)
                )

        );

        // attach pack and filter icons by name; 0 when there is none
        for (EffectGroup g : getGroups()) {
            // This runs after super(), so getGroups() already holds the groups passed above.
            // containsKey guards the lookup because the ternary unboxes to int, and unboxing a
            // null from get() would throw NullPointerException. setIconResId receives the drawable
            // id itself.
            g.setIconResId(packIcons.containsKey(g.getName()) ? packIcons.get(g.getName()) : 0);
        }

        // Icons are matched to effects purely by name string, never by group or position. Moving
        // an effect to another group therefore keeps its icon, while renaming it needs a new key
        // in filterIcons to avoid the 0 fallback.
        for (Effect e : getEffects()) {
            // Same guard for effects, e.g. "Ber" gets R.drawable.filter_ber through setIconResId.
            // Every effect name built above has a key in filterIcons, so 0 appears only for a name
            // added without an entry.
            e.setIconResId(filterIcons.containsKey(e.getName()) ? filterIcons.get(e.getName()) : 0);
        }
    }
}
