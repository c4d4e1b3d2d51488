/*
 * Script format constants: a version string, bit flags, and numbered name slots in groups of
 * three.
 */
package pelvinor.trans.script;

public class scriptver
{
	public static final String SCRIPT_VERSION = "01.82";
	//	FLAGのbitの値について
	public static final int FLAG_BLOCK			= 0x01;	//	ブロックサイズ表記有無
	public static final int FLAG_AISAC			= 0x02;	//	AISACタグ有無
	public static final int FLAG_SPEAKER_NAME	= 0x04;	//	話者名タグ有無
	public static final int FLAG_RESUME			= 0x08;	//	命令行の変化対応形式有無

	//	定数値の設定
	public static final int MY_FULL				= 0x00;
	/**
	 * Values run in threes of FULL, FIRST, LAST; counting MY as group 0, group n has FULL 3n,
	 * FIRST 3n+1 and LAST 3n+2, so SOMEONE3, group 4, gives 0x0C, 0x0D, 0x0E.
	 */
	public static final int MY_FIRST			= 0x01;
	public static final int MY_LAST				= 0x02;
	public static final int GIRL_FULL			= 0x03;
	public static final int GIRL_FIRST			= 0x04;
	public static final int GIRL_LAST			= 0x05;
	public static final int SOMEONE1_FULL		= 0x06;
	public static final int SOMEONE1_FIRST		= 0x07;
	public static final int SOMEONE1_LAST		= 0x08;
	public static final int SOMEONE2_FULL		= 0x09;
	public static final int SOMEONE2_FIRST		= 0x0A;
	public static final int SOMEONE2_LAST		= 0x0B;
	public static final int SOMEONE3_FULL		= 0x0C;
	public static final int SOMEONE3_FIRST		= 0x0D;
	public static final int SOMEONE3_LAST		= 0x0E;
	public static final int SOMEONE4_FULL		= 0x0F;
	public static final int SOMEONE4_FIRST		= 0x10;
	public static final int SOMEONE4_LAST		= 0x11;
	public static final int SOMEONE5_FULL		= 0x12;
	public static final int SOMEONE5_FIRST		= 0x13;
	public static final int SOMEONE5_LAST		= 0x14;
	public static final int SOMEONE6_FULL		= 0x15;
	public static final int SOMEONE6_FIRST		= 0x16;
	public static final int SOMEONE6_LAST		= 0x17;
}
