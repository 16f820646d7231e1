/*
 * Holds generated resource IDs for raw files, numbered one after another in sorted name order, so
 * zaosheng10 and zaosheng11 sit between zaosheng1 and zaosheng2. As a result, zaosheng0 plus n
 * gives the ID of zaosheng n only for n of 0 or 1.
 */
package com.zalnelix.phone.android.yaodian.health;

public final class R$raw {
    public static final int androidpn=0x7f060000;
    public static final int beep=0x7f060001;
    public static final int zaosheng0=0x7f060002;
    public static final int zaosheng1=0x7f060003;
    public static final int zaosheng10=0x7f060004;
    public static final int zaosheng11=0x7f060005;
    public static final int zaosheng2=0x7f060006;
    public static final int zaosheng3=0x7f060007;
    public static final int zaosheng4=0x7f060008;
    public static final int zaosheng5=0x7f060009;
    public static final int zaosheng6=0x7f06000a;
    public static final int zaosheng7=0x7f06000b;
    public static final int zaosheng8=0x7f06000c;
    public static final int zaosheng9=0x7f06000d;
}
