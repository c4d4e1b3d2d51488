/*
 * Holds the command numbers and timing limits for command input, a factory, a generator of
 * 12-digit random codes with built-in checks, and an input queue that ClearCommandBuffer empties.
 */
package pelvinor.trans.common;

import android.annotation.SuppressLint;

import gameSystem.include.Task;
import gameSystem.math.Randomize;

import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedList;

public class CommandCheckTask extends Task
{
	public static CommandCheckTask Create()
	{
		return new CommandCheckTask();
	}

	public static final int  MAX_COMMAND = 22;         //最大コマンド番号
	public static final int  MAX_COMMAND_BUF = 8;  // コマンド受付バッファ数
	/**
	 * 240 frames, which is four seconds at 60 frames per second.
	 */
	public static final int  FRAME_DELETE_COMMAND = 60*4;  // コマンド入力有効フレーム数

	public static final int  COOMAND_DBG = 0;             //デバッグコマンド

	public static final int  COMMAND_1 = 1;
	public static final int  COMMAND_2 = 2;
	public static final int  COMMAND_3 = 3;
	public static final int  COMMAND_4 = 4;
	public static final int  COMMAND_5 = 5;
	public static final int  COMMAND_6 = 6;
	public static final int  COMMAND_7 = 7;
	public static final int  COMMAND_8 = 8;
	public static final int  COMMAND_9 = 9;
	public static final int  COMMAND_10 = 10;
	public static final int  COMMAND_11 = 11;
	public static final int  COMMAND_12 = 12;

	public static final int  COMMAND_13 = 13;
	public static final int  COMMAND_14 = 14;
	public static final int  COMMAND_15 = 15;
	public static final int  COMMAND_16 = 16;

	public static final int  COMMAND_17 = 17;

	public static final int  COMMAND_18 = 18;
	public static final int  COMMAND_19 = 19;

	public static final int  COMMAND_20 = 20;
	public static final int  COMMAND_21 = 21;
	public static final int  COMMAND_22 = 22;

	/**
	 * One slot for each number from COOMAND_DBG through COMMAND_22, 23 in all, which matches the
	 * size of m_bAccepted.
	 */
	public static final int  COMMAND_NUM = COMMAND_22 + 1;

	// 12桁の乱数値を作る。[7]は[4]+[5]+[7]が3の倍数になるように、[10]は9-[2]にする
	@SuppressLint("NewApi")
	public static char[] GetValue0()
	{
		// Elements hold plain numeric values, not the characters '0' to '9'.
		char s_nValue[] = new char[12];
		Arrays.fill(s_nValue, (char)0);
		long nTmp;
		long nTmp2;
		{
			for (int i = 0; i < s_nValue.length; i++) {
				if (i == (s_nValue.length - 1) - 1) {
					// Runs at index 10, after index 2 has been set, so digits 2 and 10 sum to 9.
					s_nValue[i] = (char)(9 - s_nValue[2]);
				}
				else if (i == s_nValue.length - 5){
					nTmp = Randomize.GetMtiRange(9,0);
					nTmp2 = nTmp;
					nTmp2 += s_nValue[4];
					nTmp2 += s_nValue[5];
					// Subtracting the remainder makes digits 4, 5 and 7 sum to a multiple of 3. A
					// draw of 8 with digits 2 and 4 gives 14 % 3 = 2, so digit 7 becomes 6. A
					// negative result is raised by 3: a draw of 1 with 1 and 0 gives 2.
					nTmp2 %= 3;
					nTmp -= nTmp2;
					if (nTmp < 0) {
						nTmp += 3;
					}
					s_nValue[i] = (char)nTmp;
				} else {
					s_nValue[i] = (char)Randomize.GetMtiRange(9,0);
				}
			}
		}
		return s_nValue;
	}

	public void		ClearCommandBuffer(){
		m_queCommand.clear();
	}

	private boolean[]    m_bAccepted = new boolean[23];
	private Deque<Integer>	m_queCommand = new LinkedList<>();
}
