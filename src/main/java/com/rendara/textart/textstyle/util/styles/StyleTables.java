/*
 * Holds lookup tables, each a public array of 26 strings indexed by letter position from a = 0 to
 * z = 25. Entry i stands in for that letter. Entries come in three forms: HTML decimal character
 * references kept as literal text like "&#8305;", Java escapes (some are surrogate pairs forming
 * one character beyond 16 bits), and plain ASCII text such as "s" or "$". Because entry lengths
 * differ, index by letter, never by character offset into a joined string. final fixes only each
 * array reference; an entry reassigned anywhere is seen by every reader.
 */
package com.rendara.textart.textstyle.util.styles;

/**
 * Replacement tables for the letters a to z, one entry per letter.
 */
public class StyleTables {
    public static final String superscriptLetters[] = {
        "&#7491;", "&#7495;", "&#7580;", "&#7496;",
        "&#7497;", "&#7584;", "&#7501;", "&#688;",
        "&#8305;", "&#690;", "&#7503;", "&#737;",
        "&#7504;", "&#8319;", "&#7506;", "&#7510;",
        "&#1382;", "&#691;", "&#738;", "&#7511;",
        "&#7512;", "&#7515;", "&#695;", "&#739;",
        "&#696;", "&#7611;"
    };

    /**
     * Indexes 18 and 23 (s, x) are plain ASCII letters, so those letters come out unchanged.
     */
    public static final String smallCapsLetters[] = {
        "&#7424;", "&#665;", "&#7428;", "&#7429;",
        "&#7431;", "&#1171;", "&#610;", "&#668;",
        "&#618;", "&#7434;", "&#7435;", "&#671;",
        "&#7437;", "&#628;", "&#7439;", "&#7448;",
        "&#985;", "&#640;","s",  "&#7451;",
        "&#7452;", "&#7456;", "&#7457;", "x",
        "&#655;", "&#7458;"
    };

    /**
     * Plain letters sit at c, k, l, s, x and z (indexes 2, 10, 11, 18, 23, 25). Entry 16 holds the
     * same reference as entry 16 of superscriptLetters.
     */
    public static final String smallLetters[] = {
        "&#945;", "&#1395;","c", "&#1386;",
        "&#1213;", "&#1378;", "&#1409;", "&#1392;",
        "&#237;", "&#1397;","k","l",
        "&#3605;", "&#1394;", "&#1413;", "&#1385;",
        "&#1382;", "&#638;","s", "&#1333;",
        "&#1396;", "&#1141;", "&#1377;","x",
        "&#1406;", "z"
    };

    public static final String negativeSquaredLetters[] = {
        "\ud83c\udd50", "\ud83c\udd51", "\ud83c\udd52", "\ud83c\udd53",
        "\ud83c\udd54", "\ud83c\udd55", "\ud83c\udd56", "\ud83c\udd57",
        "\ud83c\udd58", "\ud83c\udd59", "\ud83c\udd5a", "\ud83c\udd5b",
        "\ud83c\udd5c", "\ud83c\udd5d", "\ud83c\udd5e", "\ud83c\udd5f",
        "\ud83c\udd60", "\ud83c\udd61", "\ud83c\udd62", "\ud83c\udd63",
        "\ud83c\udd64", "\ud83c\udd65", "\ud83c\udd66", "\ud83c\udd67",
        "\ud83c\udd68", "\ud83c\udd69"};

    public static final String squaredLetters[] = {
        "\ud83c\udd70", "\ud83c\udd71", "\ud83c\udd72", "\ud83c\udd73",
        "\ud83c\udd74", "\ud83c\udd75", "\ud83c\udd76", "\ud83c\udd77",
        "\ud83c\udd78", "\ud83c\udd79", "\ud83c\udd7a", "\ud83c\udd7b",
        "\ud83c\udd7c", "\ud83c\udd7d", "\ud83c\udd7e", "\ud83c\udd7f",
        "\ud83c\udd80", "\ud83c\udd81", "\ud83c\udd82", "\ud83c\udd83",
        "\ud83c\udd84", "\ud83c\udd85", "\ud83c\udd86", "\ud83c\udd87",
        "\ud83c\udd88", "\ud83c\udd89"};

    public static final String circledLetters[] = {
        "\ud83c\udd30", "\ud83c\udd31", "\ud83c\udd32", "\ud83c\udd33",
        "\ud83c\udd34", "\ud83c\udd35", "\ud83c\udd36", "\ud83c\udd37",
        "\ud83c\udd38", "\ud83c\udd39", "\ud83c\udd3a", "\ud83c\udd3b",
        "\ud83c\udd3c", "\ud83c\udd3d", "\ud83c\udd3e", "\ud83c\udd3f",
        "\ud83c\udd40", "\ud83c\udd41", "\ud83c\udd42", "\ud83c\udd43",
        "\ud83c\udd44", "\ud83c\udd45", "\ud83c\udd46", "\ud83c\udd47",
        "\ud83c\udd48", "\ud83c\udd49"};

    public static final String parenthesizedLetters[] = {
        "\ud83c\udd10", "\ud83c\udd11", "\ud83c\udd12", "\ud83c\udd13",
        "\ud83c\udd14", "\ud83c\udd15", "\ud83c\udd16", "\ud83c\udd17",
        "\ud83c\udd18", "\ud83c\udd19", "\ud83c\udd1a", "\ud83c\udd1b",
        "\ud83c\udd1c", "\ud83c\udd1d", "\ud83c\udd1e", "\ud83c\udd1f",
        "\ud83c\udd20", "\ud83c\udd21", "\ud83c\udd22", "\ud83c\udd23",
        "\ud83c\udd24", "\ud83c\udd25", "\ud83c\udd26", "\ud83c\udd27",
        "\ud83c\udd28", "\ud83c\udd29"};

    /**
     * Mixes all three forms. Entry 16 is a plain Q followed by a reference, and entry 18 is a bare
     * "$", so entry lengths vary.
     */
    public static final String currencyLetters[] = {
        "&#8371;", "\u0243", "&#8364;", "\u0189",
        "\u0246", "&#8355;", "&#8370;", "\u0126",
        "\u0197", "\u0248", "\u051e", "\u2c60",
        "\u2c98", "&#8358;", "\u00d8", "&#8369;",
        "Q&#822;", "\u024c", "$", "&#8366;",
        "\u0244", "&#10836;", "&#8361;", "\u04fe",
        "&#165;", "\u01b5" };

    /**
     * Plain entries need not match their letter. p (15) gives "d" like d (3), q (16) gives "b"
     * like b (1), and u (20) gives "n" like n (13).
     */
    public static final String ipaLetters [] = {
        "&#592;", "b", "&#596;", "d",
        "&#477;", "&#607;", "&#387;", "&#613;",
        "&#305;", "&#638;", "&#670;", "l",
        "&#623;", "n", "o", "d",
        "b", "&#633;", "s", "&#647;",
        "n", "&#652;", "&#653;", "x",
        "&#654;", "z"};

    /**
     * Entries 4 and 10 (e, k) are plain letters. Entry 15 is the same reference as entry 15 in
     * greekLookalikes and mathLetters.
     */
    public static final String hebrewLookalikes[] = {
        "&#1337;", "&#1349;", "&#1351;", "&#1338;",
        "e", "&#1330;", "&#1331;", "&#615;",
        "&#639;", "&#669;", "k", "&#645;",
        "&#653;", "&#1356;", "&#1342;", "&#961;",
        "&#966;", "&#1360;", "&#1359;", "&#1333;",
        "&#1348;", "&#1506;", "&#1377;", "&#1347;",
        "&#1358;", "&#1344;"};

    /**
     * Tables share entries: "&#945;" is entry 0 here and also in smallLetters and mathLetters.
     * Edit each table on its own.
     */
    public static final String greekLookalikes[] = {
        "&#945;", "&#595;", "&#2798;", "&#8706;",
        "&#949;", "&#402;", "&#608;", "&#614;",
        "&#3648;", "&#669;", "&#1185;", "&#8467;",
        "&#625;", "&#627;", "&#963;",   "&#961;",
        "&#966;", "&#2792;", "&#3619;", "&#429;",
        "&#181;", "&#1141;", "&#969;", "&#1488;",
        "&#4327;", "&#438;"};

    public static final String mathLetters[] = {
        "&#945;", "&#976;", "&#1010;", "&#8706;",
        "&#1108;", "\u13d0", "&#103;", "&#1085;",
        "&#953;", "&#1504;", "&#954;", "&#8467;",
        "&#1084;", "&#1080;", "&#959;", "&#961;",
        "&#1379;", "&#1103;", "&#1109;", "&#964;",
        "&#965;", "&#957;", "&#969;", "&#1008;",
        "&#947;", "z"};

    /**
     * Plain letters at l, t and z (11, 19, 25). Entry 8 is the same reference as greekLookalikes
     * entry 8.
     */
    public static final String thaiLookalikes[] = {
        "&#3588;", "&#3666;", "&#962;", "&#3668;",
        "&#1108;", "&#358;", "&#65262;", "&#1106;",
        "&#3648;", "&#1503;", "&#1082;", "l",
        "&#3667;", "&#3616;", "&#3663;", "&#1511;",
        "&#7907;", "&#1075;", "&#3619;", "t",
        "&#3618;", "&#1513;", "&#3628;", "&#1509;",
        "&#1488;", "z"};

    /**
     * Entries 14 (o) and 22 (w) are the same references as those entries in syllabicLookalikes.
     */
    public static final String scriptLetters[] = {
        "&#5573;", "&#8492;", "&#8450;", "&#8517;",
        "&#8496;", "&#8497;", "&#8458;", "&#8461;",
        "&#8520;", "&#8464;", "&#8490;", "&#8466;",
        "&#8499;", "&#8469;",   "&#5994;",   "&#8473;",
        "&#8474;", "&#8475;",   "&#1359;",   "&#5992;",
        "&#4270;", "&#5065;",   "&#5615;",   "&#5987;",
        "&#8509;", "&#8484;"
    };

    /**
     * Entry 21 (v) is the same reference here, in chineseLookalikes and in syllabicLookalikes.
     * Entry 15 is the only four-digit reference in this table.
     */
    public static final String cjkLookalikes[] = {
        "&#41807;", "&#41731;", "&#41555;", "&#41016;",
        "&#41823;", "&#41863;", "&#41029;", "&#41157;",
        "&#40996;", "&#41005;", "&#40984;", "&#42130;",
        "&#41901;", "&#41508;", "&#41126;", "&#5528;",
        "&#41392;", "&#41706;", "&#41751;", "&#42180;",
        "&#40974;", "&#5167;", "&#41295;", "&#41660;",
        "&#41769;", "&#41076;"
    };

    public static final String chineseLookalikes[] = {
        "&#21314;", "&#20035;", "&#21274;", "&#5610;",
        "&#20039;", "&#21315;", "&#5046;", "&#21316;",
        "&#20008;", "&#65420;", "&#1180;", "&#12581;",
        "&#29226;", "&#20960;", "&#12566;", "&#21353;",
        "&#586;", "&#23610;", "&#19970;", "&#12562;",
        "&#12585;", "&#5167;", "&#23665;", "&#20034;",
        "&#12570;", "&#20057;"
    };

    public static final String syllabicLookalikes[] = {
        "&#5609;", "&#5623;", "&#5205;", "&#5598;",
        "&#5620;", "&#5556;", "&#5056;", "&#5500;",
        "&#5062;", "&#5261;", "&#5094;", "&#5086;",
        "&#5616;", "&#5198;", "&#5994;", "&#5229;",
        "&#5227;", "&#5511;", "&#5393;", "&#5026;",
        "&#5196;", "&#5167;", "&#5615;", "&#5741;",
        "&#5033;", "&#5059;"
    };

    public static final String cherokeeLookalikes[] = {
        "&#5034;", "&#5108;", "&#5087;", "&#5024;",
        "&#5036;", "&#1170;", "&#5056;", "&#5051;",
        "&#5062;", "&#5035;", "&#5094;", "&#5086;",
        "&#5047;", "&#925;", "&#1012;", "&#5090;",
        "&#984;", "\u13a1", "\u054f", "\u0372",
        "\u10ae", "&#5081;", "&#5076;", "\u0425",
        "&#5053;", "&#5059;"
    };
}
