/*
 * Defines integer codes numbered consecutively from 0x00 to 0x24 for kinds of change: volume,
 * pitch, pan and dark, each in a plain, T and W form, plus rotation, angle, distance, move start
 * and end, a label, X and Y position, and volume and time pairs for eight TR slots. A separate
 * group of three VOLTYPE codes follows.
 */
package gameSystem.include;

public class sechange {
public static final int CHANGE_END = 0x00;
public static final int CHANGE_VOL = 0x01;
public static final int CHANGE_VOLT = 0x02;
/// 単位％／ｓ
public static final int CHANGE_VOLW = 0x03;
public static final int CHANGE_PITCH = 0x04;
public static final int CHANGE_PITCHT = 0x05;
/// 単位セント／秒
public static final int CHANGE_PITCHW = 0x06;
public static final int CHANGE_PAN = 0x07;
public static final int CHANGE_PANT = 0x08;
public static final int CHANGE_PANW = 0x09;

public static final int CHANGE_DARK = 0x0A;
public static final int CHANGE_DARKT = 0x0B;
public static final int CHANGE_DARKW = 0x0C;

public static final int CHANGE_ROTATE = 0x0D;
/// 首振り角度(360で一周)
public static final int CHANGE_ANGLE = 0x0E;
/// 中心位置との距離
public static final int CHANGE_DIST = 0x0F;

public static final int CHANGE_MOVESTART = 0x10;
public static final int CHANGE_MOVEEND = 0x11;

public static final int CHANGE_LABEL = 0x12;

public static final int CHANGE_POSX = 0x13;
public static final int CHANGE_POSY = 0x14;

/**
 * Each TR slot takes two adjacent codes, VOL then TIME, so slot n's VOL code is 0x15 + 2(n-1);
 * slot 8 gives 0x23 and 0x24.
 */
public static final int CHANGE_TR1_VOL = 0x15;
public static final int CHANGE_TR1_TIME = 0x16;
public static final int CHANGE_TR2_VOL = 0x17;
public static final int CHANGE_TR2_TIME = 0x18;
public static final int CHANGE_TR3_VOL = 0x19;
public static final int CHANGE_TR3_TIME = 0x1A;
public static final int CHANGE_TR4_VOL = 0x1B;
public static final int CHANGE_TR4_TIME = 0x1C;
public static final int CHANGE_TR5_VOL = 0x1D;
public static final int CHANGE_TR5_TIME = 0x1E;
public static final int CHANGE_TR6_VOL = 0x1F;
public static final int CHANGE_TR6_TIME = 0x20;
public static final int CHANGE_TR7_VOL = 0x21;
public static final int CHANGE_TR7_TIME = 0x22;
public static final int CHANGE_TR8_VOL = 0x23;
public static final int CHANGE_TR8_TIME = 0x24;

/**
 * These reuse the values 0 to 2, so a VOLTYPE value cannot be told apart from a CHANGE code by
 * value alone.
 */
public static final int VOLTYPE_VALUE = 0x00;
public static final int VOLTYPE_ADD = 0x01;
public static final int VOLTYPE_MUL = 0x02;
}
