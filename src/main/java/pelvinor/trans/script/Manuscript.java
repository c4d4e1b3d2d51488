/*
 * Lays out scenario text as glyphs on a 1280x720 area through one shared instance. It keeps one
 * pen for normal glyphs in m_lpFontNormal and one for ruby glyphs in m_lpFontRuby. It mirrors the
 * normal pen into the shared FontFrame's mStrX/mStrY, which is where glyphs are registered.
 * instance() creates and initialises the object, but InitFont must then run before any call that
 * uses the frame; the methods Init itself calls check m_bInitFontFlag or null first. In the
 * lookahead path each normal character is converted to UTF-16 with up to four codes read ahead
 * through the script's control bytes, KinsokuSub may start a new line, and the glyph is drawn with
 * both pens advanced by width plus letter spacing. Between StartTestRegistFontMode and
 * EndTestRegistFontMode glyphs are only measured and line breaks are counted.
 */
package pelvinor.trans.script;

import baseSystem.font.FontFrame;
import baseSystem.iphone.NSObject;
import baseSystem.iphone.UIColor;
import baseSystem.util.Adr;
import baseSystem.util.PUtil;

import gameSystem.font.FontNormal;
import gameSystem.font.FontRuby;
import gameSystem.gpu.GLES2.CDrawFont;

import java.io.UnsupportedEncodingException;

import pelvinor.trans.etc.AppDelegate_Share;

public class Manuscript extends NSObject {
	/**
	 * Codes that may not begin a line. The three tables hold UTF-16 values with their two bytes
	 * swapped (3376 is 0x300D), so the Is* tests swap a code's bytes before comparing.
	 */
	public static final int s_aKinsokuTopCode[] = {
		3376, 3888, 7935, 2352, 2559, 5424, 15871, 304, 560, 8191, 511,
		64560, 6432, 7456, 16688, 17200, 17712, 18224, 18736, 25392, 33584, 34096, 34608, 36400, 41264, 41776,
		42288, 42800, 43312, 49968, 58160, 58672, 59184, 37680, 62256, 2864, 4400, 64816, 65072, 40240, 40496, 816,
		56654, 1328, 7984, 5408,
	};

	/**
	 * Byte-swapped like the table above; KinsokuSub starts a new line early when code[0] is in
	 * this table and a following lookahead code that crosses the right margin is a no-line-start
	 * code.
	 */
	static final int s_aKinsokuEndCode[] = {
		3632, 3120, 2303, 5168, 15359, 7423, 2096, 2608, 4144, 7472,
	};

	/**
	 * Byte-swapped like the tables above; a first glyph found here may run past the right margin
	 * up to GetBurasageRightCoord instead of forcing a new line, unless the code after it is in
	 * s_aKinsokuTopCode.
	 */
	public static final int[] s_aBurasageCode = {
		304, 560, 3327, 3839, 64304, 8191, 511, 39728, 39984, 64816, 65072,
		40240, 40496, 1328, 64560, 2559, 15871, 24063, 3376, 3888, 9760, 5408, 16688, 17200, 17712, 18224, 18736,
		41264, 41776, 42288, 42800, 43312, 25392, 49968, 33584, 34096, 34608, 58160, 58672, 59184, 7456, 7984,
	};

	// 描画関連
	static int FONT_SCREEN_WIDTH = 1280;
	static int FONT_SCREEN_HEIGHT = 720;
	static int FONT_MIN_X = 0;
	static int FONT_MIN_Y = 0;
	/**
	 * Right and bottom limits before margins; instance() recomputes them and
	 * SetRightMargin/SetBottomMargin subtract margins from them. GetRightMargin and
	 * GetBottomMargin use the literals 1280 and 720 rather than these fields.
	 */
	static int FONT_MAX_X = FONT_SCREEN_WIDTH - FONT_MIN_X;
	static int FONT_MAX_Y = FONT_SCREEN_HEIGHT - FONT_MIN_Y;

	/**
	 * m_spFontFrame is static, so every instance sees the frame created by InitFont, and it stays
	 * null until then.
	 */
	static Manuscript s_lpManuscript = null;
	static FontFrame m_spFontFrame = null;

	public FontFrame GetLpFontFrame() {
		return m_spFontFrame;
	}

	/**
	 * U+30FB is what RegistReaderFont draws; U+2026 fills lookahead slots for reader runs and for
	 * script command 0x43.
	 */
	public static int CENTER_DOT_UTF16 = 0x30fb;
	public static int THREE_READER_UTF16 = 0x2026;

	public FontNormal m_lpFontNormal;
	public FontRuby m_lpFontRuby;
	/**
	 * Set only by InitFont; it guards the frame calls in methods that Init runs before any frame
	 * exists.
	 */
	public boolean m_bInitFontFlag;

	/**
	 * Bytes of source consumed by the last SJISToUTF16 call; PreGet4Codes advances its read
	 * pointer by this amount after each text run.
	 */
	public int m_nSrcBytes;

	/**
	 * Text area bounds in screen pixels: the min values are the left and top margins, and the max
	 * values are screen size minus the right and bottom margins.
	 */
	public int m_nMinX, m_nMaxX, m_nMinY, m_nMaxY;

	public boolean m_bIsSuspendDrawFont;

	/**
	 * Margins as the script requested them, recorded by the DebugGetTextMargin* methods; while
	 * m_bDebugMarginSw is set, the m_iDebugMargin* values are applied instead for left, right and
	 * top.
	 */
	public int m_iOriginalMarginLeft;
	public int m_iOriginalMarginRight;
	public int m_iOriginalMarginTop;
	public int m_iOriginalMarginBottom;
	public int m_iDebugMarginLeft;
	public int m_iDebugMarginRight;
	public int m_iDebugMarginTop;
	public int m_iDebugMarginBottom;
	public boolean m_bDebugMarginSw;
	public boolean m_bDebugMarginDispSw;

	/**
	 * Normal pen position just before the latest StartNewParagraph, that is, where the previous
	 * line ended.
	 */
	public int m_nLastX;
	public int m_nLastY;
	public int m_nNowLine;

	/**
	 * While set, glyphs are measured but not registered, and each line break made by KinsokuSub
	 * adds one to m_nLines, which EndTestRegistFontMode returns.
	 */
	public boolean m_bTestRegistFontMode;
	public int m_nLines;

	/**
	 * X (or Y in vertical text) where the last ruby glyph ended; AdjustRubyPosition never starts a
	 * ruby run before it, so consecutive rubies do not overlap.
	 */
	public int m_nRubyLatestDrawPosition;

	/**
	 * True only inside RegistReaderFont while the font is shrunk; GetBurasageRightCoord then uses
	 * the full scale saved in m_nOrgScaleW/H instead of the frame's current one.
	 */
	public boolean m_bReader;
	public int m_nOrgScaleW, m_nOrgScaleH;

	static boolean willDelete = false;

	/**
	 * Builds both font helpers and resets the layout state. m_bInitFontFlag is false at this
	 * point, so ClearBuffer, GoHome and SetFontProperty touch only the helpers. The margins are
	 * still zero, so the pen starts at 0,0.
	 */
	private Manuscript Init() {
		m_lpFontNormal = new FontNormal();
		m_lpFontNormal.init();

		m_lpFontRuby = new FontRuby();
		m_lpFontRuby.init();

		m_nNowLine = 0;
		m_bIsSuspendDrawFont = false;

		m_bInitFontFlag = false;

		ClearBuffer();

		SetFontHeight(m_lpFontNormal.GetDefaultFontHeight());
		SetFontProperty(m_lpFontNormal.GetDefaultFontNumber(), m_lpFontNormal.GetDefaultFontHeight());
		SetRubyFontHeight(m_lpFontRuby.GetDefaultFontHeight());
		GoHome();
		SetLetterSpace(0);
		SetLineSpace(6);
		m_bDebugMarginSw = false;
		m_iOriginalMarginLeft = m_iOriginalMarginRight = m_iOriginalMarginTop = m_iOriginalMarginBottom = 0;
		m_iDebugMarginLeft = m_iDebugMarginRight = m_iDebugMarginTop = m_iDebugMarginBottom = 0;
		m_bDebugMarginDispSw = false;

		m_nLastX = m_lpFontNormal.GetX();
		m_nLastY = m_lpFontNormal.GetY();

		m_bTestRegistFontMode = false;
		m_nLines = 0;

		m_nRubyLatestDrawPosition = 0;

		m_bReader = false;

		return this;
	}

	public static Manuscript GetLpManuscript() {
		return s_lpManuscript;
	}

	/**
	 * Creates the singleton on the first call, with no synchronisation, and recomputes the screen
	 * limits before Init so the margin setters start from current values.
	 */
	public static Manuscript instance() {
		if (s_lpManuscript == null) {
			s_lpManuscript = new Manuscript();

			FONT_MAX_X = FONT_SCREEN_WIDTH - FONT_MIN_X;
			FONT_MAX_Y = FONT_SCREEN_HEIGHT - FONT_MIN_Y;

			s_lpManuscript.Init();
			willDelete = true;
		}

		return s_lpManuscript;
	}

	/**
	 * Alpha is on a 0..128 scale: dividing by 128 gives the 0..1 colour component, so 64 becomes
	 * 0.5, while the frame's per-glyph call receives the raw value.
	 */
	public void SetAlphaAll(float alpha) {
		float a = alpha;
		m_spFontFrame.GetColor().colorWithAlphaComponent((float) (a / 128.0f));
		m_spFontFrame.HonpenFontAlphaSetAll(a);
	}

	/**
	 * Records the alpha per line in ScriptData and applies it to the frame's glyphs on lines
	 * start_line..end_line; the frame receives it truncated to int.
	 */
	public void SetNormalFontAlphaOfSpecifiedRange(int start_line, int end_line, float alpha) {
		ScriptData.instance().LineAlphaControl(start_line, end_line, alpha);
		m_spFontFrame.ChangeFontAlpha(start_line, end_line, (int) alpha);
	}

	public UIColor GetNormalFontColor() {
		return m_lpFontNormal.m_stColor;
	}

	public void FontDispOn() {
		m_spFontFrame.HonpenFontEnable(true);
	}

	public void FontDispOff() {
		m_spFontFrame.HonpenFontEnable(false);
	}

	/**
	 * Moves both pens to the top-left corner of the text area; the frame pen and its column state
	 * are reset only once InitFont has run.
	 */
	public void GoHome() {
		int org_max_x = GetMinX(), org_max_y = GetMinY();

		m_lpFontNormal.SetX(org_max_x);
		m_lpFontNormal.SetY(org_max_y);
		SetRubyPositionOnNormalFont();

		if (m_bInitFontFlag) {
			m_spFontFrame.mStrX = m_nMinX;
			m_spFontFrame.mStrY = m_nMinY;

			m_spFontFrame.ResetFontColumn();
		}
	}

	/**
	 * Calls the app's selection-icon and tip-icon display hooks with 1 and null arguments, then
	 * clears the registered glyphs if InitFont has run.
	 */
	public void ClearBuffer() {
		AppDelegate_Share.theApp.DispSelectionIcon(1, null);
		AppDelegate_Share.theApp.DispTipZapIcon(1, null, null);
		if (m_bInitFontFlag) {
			m_spFontFrame.Clear();
		}
	}

	/**
	 * Ruby glyphs share the normal colours; the frame receives only the face colour, and the
	 * shadow colour is kept on the two font helpers.
	 */
	public void SetColor(int fontR, int fontG, int fontB, int shadowR, int shadowG, int shadowB) {
		// save for next create font
		m_lpFontNormal.SetColor(fontR, fontG, fontB);
		m_lpFontNormal.SetShadowColor(shadowR, shadowG, shadowB);
		m_lpFontRuby.SetColor(fontR, fontG, fontB);
		m_lpFontRuby.SetShadowColor(shadowR, shadowG, shadowB);

		if (m_spFontFrame != null) {
			m_spFontFrame.SetFontColor(fontR, fontG, fontB);
		}
	}

	/**
	 * Reads the frame pen truncated to int, which can differ from GetLocateX, because GetLocateX
	 * reads the font helper's pen.
	 */
	public int GetLocateColumn() {
		return (int) m_spFontFrame.mStrX;
	}

	public int GetLocateLine() {
		return (int) m_spFontFrame.mStrY;
	}

	/**
	 * Absolute move: both the helper and the frame get the same coordinates, and the ruby pen is
	 * derived again from the new position. The frame must already exist.
	 */
	public void Locate(int x, int y) {
		int org_x = x, org_y = y;

		m_lpFontNormal.SetX(org_x);
		m_lpFontNormal.SetY(org_y);
		SetRubyPositionOnNormalFont();

		m_spFontFrame.mStrX = x;
		m_spFontFrame.mStrY = y;
		PUtil.PLog_v("Manuscript", "Locate   X:" + m_spFontFrame.mStrX + "    Y:" + m_spFontFrame.mStrY);
	}

	/**
	 * The height is used for both scale axes, so glyphs are scaled square at fontHeight.
	 */
	public void SetFontProperty(int fontNum, int fontHeight) {
		m_lpFontNormal.SetFontNum(fontNum);
		m_lpFontNormal.SetHeight(fontHeight);
		SetNormalFontScale();

		if (m_bInitFontFlag) {
			m_spFontFrame.SetFontStyle(fontNum);
			m_spFontFrame.SetFontScale(fontHeight, fontHeight);
		}
	}

	public int GetNowFontHeight() {
		return m_lpFontNormal.GetHeight();
	}

	/**
	 * Gets the UTF-8 sequence length from the lead byte: 0xxxxxxx gives 1, 110xxxxx gives 2,
	 * 1110xxxx gives 3 and anything else gives 4; continuation bytes 10xxxxxx also give 2.
	 */
	private int GetUTF8CodeBytes(char code) {
		int size = 1;

		if ((code & 0x80) == 0) {
			size = 1;
		} else if ((code & 0xc0) == 0x80 || (code & 0xe0) == 0xc0) {
			size = 2;
		} else if ((code & 0xf0) == 0xe0) {
			size = 3;
		} else {
			size = 4;
		}

		return size;
	}

	/**
	 * Bytes taken by one character whose first byte is code: for encoding 0 the UTF-8 lead bits
	 * decide, so 0xE3 gives 3 even though the byte is negative in Java; encodings 1, 2 and any
	 * other value give 2.
	 */
	public int GetCodeBytes(byte code) {
		int size = 1;

		ScriptData pScriptData = ScriptData.instance();

		switch (pScriptData.GetScenarioEncodingType()) {
		case 0: // UTF-8
			if ((code & 0x80) == 0) {
				size = 1;
			} else if ((code & 0xc0) == 0x80 || (code & 0xe0) == 0xc0) {
				size = 2;
			} else if ((code & 0xf0) == 0xe0) {
				size = 3;
			} else {
				size = 4;
			}
			break;
		case 1:
			size = 2;
			break;
		case 2:
			size = 2;
			break;
		default:
			size = 2;
		}

		return size;
	}

	/**
	 * Pens still advance and line breaks still happen in this mode; only RegistFont is replaced by
	 * a width query.
	 */
	public void StartTestRegistFontMode() {
		m_bTestRegistFontMode = true;
		m_nLines = 0;
	}

	/**
	 * The offset is added to the ruby Y in horizontal text and subtracted from the ruby X in
	 * vertical text by SetRubyPositionOnNormalFont.
	 */
	public void SetRubyYOfs(int ofs) {
		m_lpFontRuby.SetYOffset(ofs);
	}

	public int GetRubyYOfs() {
		return m_lpFontRuby.GetYOffset();
	}

	// フォントを1文字登録し、その文字コードのバイト数を返す
	public int RegistNormalFont(Adr lpAddress) {
		int code_bytes = 1;

		// The byte count comes from the first byte alone, before any conversion, so the caller can
		// step the script pointer no matter how many pixels were drawn.
		code_bytes = GetCodeBytes((byte) lpAddress.getU8Val(0));

		ScriptData scriptData = ScriptData.instance();
		// The ruby pen is brought up to the normal pen first; the lookahead path is used unless
		// the text controller disables Japanese hyphenation.
		RenewRubyPos();

		if (!scriptData.textController.IsDisableJapaneseHyphenation()) {
			RegistNormalFontWithKinsoku(lpAddress);
		} else {
			RegistNormalFontNoKinsoku(lpAddress);
		}

		return code_bytes;
	}

	public int EndTestRegistFontMode() {
		m_bTestRegistFontMode = false;

		return m_nLines;
	}

	/**
	 * Writes count characters from src as UTF-16 into dst starting at destOfs and returns how many
	 * units were written; an unknown encoding writes nothing and returns 0.
	 */
	public int ConvertUTF16(short[] dst, int destOfs, Adr src, int count) {
		int outcount = 0;

		ScriptData pScriptData = ScriptData.instance();

		switch (pScriptData.GetScenarioEncodingType()) {
		case 0:
			outcount = UTF8ToUTF16(dst, destOfs, src, count);
			break;
		case 1:
			// Type 1 holds little-endian UTF-16 units, two bytes each.
			for (int i = 0; i < count; i++) dst[destOfs + i] = (short) src.getShortVal(i * 2);
			outcount = count;
			break;
		case 2:
			outcount = SJISToUTF16(dst, destOfs, src, count);
			break;
		}
		return outcount;
	}

	// 未実装：警告ログを出して 0 を返す
	public int UTF8ToUTF16(short[] dst, int dstOfs, Adr src, int count) {
		PUtil.PLog_w("Manuscript", "UTF8ToUTF16\u3000\u3048\uff1f\u4f7f\u3063\u3066\u3093\u306eorz");

		return 0;
	}

	// SJISをUTF-16に変換
	public int SJISToUTF16(short[] dst, int dstOfs, Adr src, int count) {
		// Copies count*2 source bytes into a scratch buffer and decodes them as Shift_JIS through
		// Adr.EncodeString.
		int outcount = 0;
		int i = 0;

		int length = count * 2;
		Adr data = new Adr(length);
		for (; i < length; i++) {
			data.data[i] = src.data[src.ofs+i];
		}
		String s = null;
		s = Adr.EncodeString(data.data, "Shift_JIS");

		// While decoding returns null, length drops by two on each pass and decoding is tried
		// again, stopping once length falls below 2.
		while (s == null) {
			length -= 2;
			for (; i < length; i++) {
				data.data[i] = src.data[src.ofs+i];
			}

			s = Adr.EncodeString(data.data, "Shift_JIS");

			if (length < 2) {
				break;
			}
		}

		// With no decoded string the result is only a count of source bytes up to the first 0 or
		// 0x02, and nothing is written to dst.
		if (s == null) {
			int cnt = 0;
			while (src.data[src.ofs+cnt] != 0 && src.data[src.ofs+cnt] != 0x02 && src.data[src.ofs+cnt] != 0) {
				outcount++;
				cnt++;
			}

			return outcount;
		}

		short[] schars = null;
		byte[] chars = null;
		// Java's UTF-16 encoder emits a big-endian byte-order mark first; after skipping it,
		// schars holds the remaining bytes one per element, high byte first.
		try {
			chars = s.getBytes("UTF-16");
			final Adr workAdr = Adr.Wrap(chars,2); // Android は出力にも BOM がつくので 2 byte スキップ
			schars = new short[chars.length-2];
			for (int nn = 0; nn < chars.length-2; nn++) {
				schars[nn] = (short) workAdr.getU8Val(nn);
			}
		} catch (UnsupportedEncodingException e) {
			PUtil.errerStatckDisp(e);
		}

		// A count of 0 means a zero-terminated source: getStrLen() elements of schars are copied
		// straight into dst and m_nSrcBytes takes that length.
		if (count == 0) {
			int size = src.getStrLen();
			int k = 0;
			for (; k < size; k++) {
				dst[k + dstOfs] = (short)schars[k];
			}
			outcount = k;
			m_nSrcBytes = size;
		} else {
			// Otherwise m_nSrcBytes counts source bytes up to count*2, stopping at 0 or 0x02, and
			// each pair of schars bytes is packed high-then-low into one unit written from index
			// 0; bytes 0x30 and 0x42 give 0x3042.
			m_nSrcBytes = 0;
			i = 0;
			while (i < count * 2) {
				if (src.getU8Val(i) == 0x02 || src.getU8Val(i) == 0) {
					break;
				} else {
					m_nSrcBytes++;
				}
				i++;
			}

			int nn = 0;
			int k = 0;
			for (k = 0; k < m_nSrcBytes; k+=2,nn++) {
				dst[nn] = 0;
				dst[nn] <<= 8;
				dst[nn] |= schars[k];
				dst[nn] <<= 8;
				dst[nn] |= schars[k+1];
			}
			outcount = count;
		}
		// A zero terminator goes at dst[outcount], so dst needs at least outcount+1 slots; the
		// callers here pass arrays of 2 or 8.
		dst[outcount] = 0;//'\0';
		chars = null;
		chars = (byte[])chars;
		return outcount;
	}

	public int GetFontWidth(short kCode) {
		return m_spFontFrame.GetFontWidth(kCode);
	}

	public int GetNormalLetterSpriteIndex() {
		return m_spFontFrame.GetFontInfoNum();
	}

	/**
	 * Centres a ruby run over its base glyph, measuring at ruby scale: with fontX 100, base width
	 * 32 and ruby total 48, the start is 100+16-24 = 92. The start is pushed on to the end of the
	 * previous ruby when that lies further on, and the frame scale is restored afterwards.
	 */
	public void AdjustRubyPosition(int nbChar, int fontX, int normalFontWidth, short[] rubyCodes) {
		int totalWidth = 0;

		// ルビ用のフォントサイズに一時的に切り替えるので、元のサイズを保存しておく
		int[] w = new int[1];
		int[] h = new int[1];

		m_spFontFrame.GetFontScale(w, h);
		m_spFontFrame.SetFontScale(m_lpFontRuby.GetDefaultFontWidth(), m_lpFontRuby.GetDefaultFontHeight());

		// ルビ全体の幅を求める
		for (int i = 0; i < nbChar; i++) {
			totalWidth += m_spFontFrame.GetFontWidth(rubyCodes[i]);
		}

		// 親文字の中心に揃える
		int centerX = fontX + normalFontWidth / 2;
		int startX = centerX - totalWidth / 2;

		// In vertical text the same start value is applied to the ruby Y, since runs then advance
		// downwards.
		if (!ScriptData.GET_VERTFLAG()) {
			if (GetRubyLatestDrawPosition() < startX) {
				m_lpFontRuby.SetX(startX);
			} else {
				m_lpFontRuby.SetX(GetRubyLatestDrawPosition());
			}

		} else {
			if (GetRubyLatestDrawPosition() < startX) {
				m_lpFontRuby.SetY(startX);
			} else {
				m_lpFontRuby.SetY(GetRubyLatestDrawPosition());
			}
		}

		// 戻す
		m_spFontFrame.SetFontScale(w[0], h[0]);
	}

	/**
	 * Swaps the frame's pen and scale for the ruby ones, registers one ruby glyph (or only
	 * measures it in test mode), advances the ruby pen along X by the width without letter
	 * spacing, then restores the frame. Returns the source byte count, not the width.
	 */
	public int RegistRubyFont(Adr lpCode) {
		// ここで登録するのはルビだからね！

		int size = GetCodeBytes((byte) lpCode.getU8Val(0));
		short[] code = new short[2];
		ConvertUTF16(code, 0, lpCode, 1);

		// 一時的にルビフォントにする処理
		int[] w = new int[1], h = new int[1];
		float x, y;

		x = m_spFontFrame.mStrX;
		y = m_spFontFrame.mStrY;

		m_spFontFrame.GetFontScale(w, h);
		m_spFontFrame.SetFontScale(m_lpFontRuby.GetDefaultFontWidth(), m_lpFontRuby.GetDefaultFontHeight());
		m_spFontFrame.mStrX = m_lpFontRuby.GetX();
		m_spFontFrame.mStrY = m_lpFontRuby.GetY();

		int size_ = 0;
		if (m_bTestRegistFontMode) {
			size_ = m_spFontFrame.GetFontWidth(code[0]);
		} else {
			size_ = m_spFontFrame.RegistFont(code[0]);
		}

		m_lpFontRuby.AddX(size_);
		SetRubyLatestDrawPosition(m_lpFontRuby.GetX());

		// 処理終わり
		m_spFontFrame.mStrX = x;
		m_spFontFrame.mStrY = y;
		m_spFontFrame.SetFontScale(w[0], h[0]);

		return size;
	}

	public void SetLetterSpace(int letterSpace) {
		m_lpFontNormal.SetLetterSpace(letterSpace);
		if (m_spFontFrame != null) {
			m_spFontFrame.SetLetterSpace(letterSpace);
		}
	}

	/**
	 * Stored only on the helper; StartNewParagraph adds it to every line step.
	 */
	public void SetLineSpace(int lineSpace) {
		m_lpFontNormal.SetLineSpace(lineSpace);
	}

	/**
	 * Creates the shared frame and marks the font as initialised; with columnar drawing the
	 * starting X lies one default font height to the left of the left margin.
	 */
	public void InitFont(Object gpu) {
		m_spFontFrame = FontFrame.Create(null, 1, null, 0x3FFE, 1, 1792 * 1);
		m_spFontFrame.VertOn();

		if (!CDrawFont.GetColumnar()) {
			m_spFontFrame.mStrX = m_nMinX;
			m_spFontFrame.mStrY = m_nMinY;
		} else {
			m_spFontFrame.mStrX = m_nMinX - m_lpFontNormal.GetDefaultFontHeight();
			m_spFontFrame.mStrY = m_nMinY;
		}
		PUtil.PLog_v("Manuscript", "InitFont   X:" + m_spFontFrame.mStrX + "   Y:" + m_spFontFrame.mStrY);

		m_spFontFrame.GetColor();

		m_bInitFontFlag = true;
	}

	public void SetRubyYOfs(char ofs) {
		m_lpFontRuby.SetYOffset(ofs);
	}

	/**
	 * Scales to five sixths with truncation: 48 gives 40 and 32 gives 26.
	 */
	private static int SM(int x) {
		return (int) (x / 6.0f * 5.0f);
	}

	/**
	 * Draws one reduced U+30FB glyph and returns its advance, or 0 with nothing drawn while the
	 * text controller is in talk-in state.
	 */
	public int RegistReaderFont(int remain, Adr lpCode) {
		int size = 0;

		short[] code = new short[8];

		boolean bKinsoku = false;

		ScriptData scriptData = ScriptData.instance();
		if (scriptData.textController.IsTalkIn()) {

		} else {
			// When remain is a multiple of three, a line-break check runs first on a lookahead of
			// remain/3 ellipsis codes capped at 4, so remain 6 gives 2, with the following slots
			// filled from the script after lpCode.
			if ((remain % 3) == 0) {
				int n = remain;
				int i = n / 3;
				if ((n % 3) > 0) {
					i++; // ceil
				}

				if (i > 4) {
					i = 4;
				}

				int i1;
				for (i1 = 0; i1 < i; i1++) {
					code[i1] = (short) THREE_READER_UTF16;
				}

				if (i < 4) {
					// 足りない分は後ろから持ってくる
					short[] tempcode = new short[8];
					System.arraycopy(code, i, tempcode, 0, 8-i);
					PreGet4Codes(tempcode, lpCode, false, i);
					System.arraycopy(tempcode, 0, code, i, 8-i);
				}
				bKinsoku = true;
			}

			ChangeSpecialCharacter(code, 4);

			int[] temp_m_nOrgScaleW = new int[1];
			int[] temp_m_nOrgScaleH = new int[1];
			// The full scale goes into fields rather than locals because GetBurasageRightCoord
			// reads them through m_bReader while KinsokuSub runs at the reduced scale.
			m_spFontFrame.GetFontScale(temp_m_nOrgScaleW, temp_m_nOrgScaleH);
			m_nOrgScaleW = temp_m_nOrgScaleW[0];
			m_nOrgScaleH = temp_m_nOrgScaleH[0];

			m_spFontFrame.SetFontScale(SM(m_nOrgScaleW), SM(m_nOrgScaleH));
			m_bReader = true; // 縮小中は GetBurasageRightCoord が元のスケールを使う

			if (bKinsoku) {
				KinsokuSub(code);
			}

			float sy;
			sy = m_spFontFrame.mStrY;

			// The smaller glyph is lowered by half the height difference so it sits centred on the
			// line: height 48 shrinks to 40 and moves down 4. Y is restored after drawing.
			m_spFontFrame.mStrY += (float) ((m_nOrgScaleH - SM(m_nOrgScaleH)) / 2);
			int size_;

			if (m_bTestRegistFontMode) {
				size_ = m_spFontFrame.GetFontWidth(CENTER_DOT_UTF16);
			} else {
				size_ = m_spFontFrame.RegistFont(CENTER_DOT_UTF16);
			}
			// The advance, width plus letter spacing, is also scaled to five sixths: width 40 plus
			// spacing 2 gives SM(42) = 35.
			size = SM(size_ + GetLetterSpace());
			m_spFontFrame.mStrX += (float) size;
			m_lpFontNormal.AddX(size);

			m_spFontFrame.mStrY = sy;
			m_spFontFrame.SetFontScale(m_nOrgScaleW, m_nOrgScaleH);
			m_bReader = false; // また通常の処理に戻す
		}

		return size;
	}

	public void EnableDivReader() {
		m_spFontFrame.setEnableDivReader();
	}

	/**
	 * m_nMaxX becomes FONT_MAX_X minus the margin (or the debug margin), so 40 gives 1240 at the
	 * default width; the pen is not moved.
	 */
	public void SetRightMargin(int margin) {
		int org_margin = margin;
		org_margin = DebugGetTextMarginRight(org_margin);

		// 右マージン
		int maxX = FONT_MAX_X - org_margin;
		m_nMaxX = maxX;
	}

	/**
	 * Unlike the left, right and top setters, this one takes no debug override and stores the raw
	 * margin.
	 */
	public void SetBottomMargin(int margin) {
		m_iOriginalMarginBottom = margin;

		// 下マージン
		m_nMaxY = FONT_MAX_Y - margin;
	}

	/**
	 * If the pen was at the home corner before the change, it follows the new corner through
	 * GoHome. Otherwise it is only pulled right when it would lie left of the new margin, and it
	 * stays put when the margin shrinks.
	 */
	public void SetLeftMargin(int margin) {
		int org_margin = margin;
		org_margin = DebugGetTextMarginLeft(org_margin);

		// 左マージン
		boolean isHomePosition = false;
		if (m_lpFontNormal.GetX() == m_nMinX && m_lpFontNormal.GetY() == m_nMinY) {
			isHomePosition = true;
		}

		m_nMinX = org_margin;
		if (m_lpFontNormal.GetX() < m_nMinX) {
			m_lpFontNormal.SetX(m_nMinX);
			SetRubyPositionOnNormalFont();
		}

		if (isHomePosition) {
			GoHome();
		}
	}

	/**
	 * Records the requested margin and returns the debug margin instead while the debug switch is
	 * on; the left variant below does the same.
	 */
	public int DebugGetTextMarginRight(int margin) {
		m_iOriginalMarginRight = margin;
		if (m_bDebugMarginSw) {
			margin = m_iDebugMarginRight;
		}
		return margin;
	}

	public int DebugGetTextMarginLeft(int margin) {
		m_iOriginalMarginLeft = margin;
		if (m_bDebugMarginSw) {
			margin = m_iDebugMarginLeft;
		}
		return margin;
	}

	public void LocateX(int x) {
		int org_x = x;
		m_lpFontNormal.SetX(org_x);
		SetRubyPositionOnNormalFont();

		m_spFontFrame.mStrX = x;
	}

	public void LocateY(int y) {
		int org_y = y;
		m_lpFontNormal.SetY(org_y);
		SetRubyPositionOnNormalFont();

		m_spFontFrame.mStrY = y;
	}

	public void SetFontSizeOfConfig(int nSize) {
		m_spFontFrame.SetFontSize(nSize);
	}

	public void FontAdjustSet() {
	}

	public void SetNormalFontScale() {
		if (m_spFontFrame != null) {
			m_spFontFrame.SetFontScale(GetNowFontHeight(), GetNowFontHeight());
		}
	}

	public void SetFontHeight(int fontHeight) {
	}

	public void SetRubyFontHeight(int height) {
		m_lpFontRuby.SetHeight(height);
	}

	public void SetClipDefault() {
		m_spFontFrame.SetClipDefault();
	}

	public int GetMinX() {
		return m_nMinX;
	}

	public int GetMaxX() {
		return m_nMaxX;
	}

	public int GetMinY() {
		return m_nMinY;
	}

	public int GetMaxY() {
		return m_nMaxY;
	}

	public int GetLeftMargin() {
		return GetMinX();
	}

	/**
	 * Inverse of SetRightMargin for the default width; with the debug switch on it reflects the
	 * debug margin that was applied.
	 */
	public int GetRightMargin() {
		return 1280 - m_nMaxX;
	}

	public int GetTopMargin() {
		return GetMinY();
	}

	public int GetBottomMargin() {
		return 720 - m_nMaxY;
	}

	public void SetDefaultAlpha(float alpha) {

	}

	public void SetDAlpha(float alpha) {

	}

	public void SetFontNum(int fontNum) {
		m_lpFontNormal.SetFontNum(fontNum);
	}

	/**
	 * Uses the same home-corner rule as SetLeftMargin, applied to Y.
	 */
	public void SetTopMargin(int margin) {
		int org_margin = margin;
		org_margin = DebugGetTextMarginTop(org_margin);

		boolean isHomePosition = false;

		if (m_lpFontNormal.GetX() == m_nMinX && m_lpFontNormal.GetY() == m_nMinY) {
			isHomePosition = true;
		}

		m_nMinY = org_margin;
		if (m_lpFontNormal.GetY() < m_nMinY) {
			m_lpFontNormal.SetY(m_nMinY);
			SetRubyPositionOnNormalFont();
		}
		if (isHomePosition) {
			GoHome();
		}
	}

	/**
	 * Unlike the left and right variants, with the switch off this also copies the margin into
	 * m_iDebugMarginTop, so switching debug on later keeps the last top margin.
	 */
	public int DebugGetTextMarginTop(int margin) {
		m_iOriginalMarginTop = margin;
		if (m_bDebugMarginSw) {
			margin = m_iDebugMarginTop;
		} else {
			m_iDebugMarginTop = margin;
		}

		return margin;
	}

	/**
	 * Horizontal text: the ruby pen keeps the same X and sits one ruby height above plus the Y
	 * offset. Vertical text: X is mirrored across the area, so min 100, max 1180 and pen 300 give
	 * 980 before the offset. The last-ruby marker is set 16 pixels before the pen, so the next
	 * ruby may start up to 16 pixels early.
	 */
	public void SetRubyPositionOnNormalFont() {
		int rx, ry;
		int x = m_lpFontNormal.GetX();
		int y = m_lpFontNormal.GetY();

		if (!ScriptData.GET_VERTFLAG()) {
			ry = y - m_lpFontRuby.GetHeight() + m_lpFontRuby.GetYOffset();
			rx = x;
			m_lpFontRuby.SetX(rx);
			m_lpFontRuby.SetY(ry);

			SetRubyLatestDrawPosition(x - 16);
		} else {
			rx = m_nMaxX - (x - m_nMinX) - m_lpFontRuby.GetYOffset();
			ry = y;
			m_lpFontRuby.SetX(rx);
			m_lpFontRuby.SetY(ry);

			int hoge_y = y;

			SetRubyLatestDrawPosition(hoge_y - 16);
		}
	}

	/**
	 * Only the low 16 bits are used, with their bytes swapped before the linear search, so code
	 * 0x1234 is looked up as 0x3412.
	 */
	public boolean IsKinsokuAtEnd(int code) {
		code = Short.reverseBytes((short) code) & 0xFFFF;
		for (int i = 0; i < s_aKinsokuEndCode.length; i++) {
			if (s_aKinsokuEndCode[i] == code) {
				return true;
			}
		}
		return false;
	}

	public boolean IsKinsokuAtTop(int code) {
		code = Short.reverseBytes((short) code) & 0xFFFF;
		for (int i = 0; i < s_aKinsokuTopCode.length; i++) {
			if (s_aKinsokuTopCode[i] == code) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same byte-swapped lookup, against s_aBurasageCode.
	 */
	public boolean IsBurasageMoji(int code) {
		code = Short.reverseBytes((short) code) & 0xFFFF;
		for (int i = 0; i < s_aBurasageCode.length; i++) {
			if (s_aBurasageCode[i] == code) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Horizontal text: if the normal pen has dropped below the ruby line, it is on a new line and
	 * the ruby pen is rebuilt; otherwise the ruby X is only pulled right to the normal X. Vertical
	 * text first un-mirrors the ruby X, then applies the same rule, pulling along Y.
	 */
	public void RenewRubyPos() {
		if (!ScriptData.GET_VERTFLAG()) {
			if (m_lpFontNormal.GetY() > m_lpFontRuby.GetY() + m_lpFontRuby.GetHeight()) {
				SetRubyPositionOnNormalFont();
			} else {
				if (m_lpFontRuby.GetX() < m_lpFontNormal.GetX()) {
					int normalX = m_lpFontNormal.GetX();
					m_lpFontRuby.SetX(normalX);
				}
			}
		} else {
			int rx = m_nMaxX - m_lpFontRuby.GetX() + m_nMinX;
			if (m_lpFontNormal.GetX() > rx) { // x座標は右から左へ流れるんだッ
				SetRubyPositionOnNormalFont();
			} else {
				if (m_lpFontRuby.GetY() < m_lpFontNormal.GetY()) {
					int normalY = m_lpFontNormal.GetY();
					m_lpFontRuby.SetY(normalY);
				}
			}
		}
	}

	/**
	 * Draws one glyph without any line-break check and returns its pixel advance. A special mark,
	 * turned into a space, is dropped when the frame pen is at the left margin, and in test mode
	 * the width is only measured.
	 */
	public int RegistNormalFontNoKinsoku(Adr lpCode) {
		short[] code = new short[8];
		ConvertUTF16(code, 0, lpCode, 1);

		boolean isSpecial = false;
		int size = 0, size_ = 0;

		isSpecial = ChangeSpecialCharacter(code, 1);
		// The argument is ignored; nothing is drawn while the text controller is in talk-in state.
		if (TalkInOutCheck(code[0])) {
			size = 0;
		} else {
			size_ = m_spFontFrame.GetFontWidth(code[0]);
			if (isSpecial && m_spFontFrame.mStrX == GetMinX()) {
				size = 0;
			} else {
				if (!m_bTestRegistFontMode) {
					size_ = m_spFontFrame.RegistFont(code[0]);
				}
				size = size_ + GetLetterSpace();

				m_spFontFrame.mStrX += (float) size;
				m_lpFontNormal.AddX(size);
			}
		}

		return size;
	}

	/**
	 * Farthest pen position a hanging glyph may reach: three glyph widths past the margin, but no
	 * closer than two widths to the screen edge. With width 32 and max X 1100, the result is 1196,
	 * which is under the cap 1280-64 = 1216.
	 */
	public int GetBurasageRightCoord() {
		int margin;

		int[] def_w = new int[1];
		int[] def_h = new int[1];

		if (m_bReader) {
			def_w[0] = m_nOrgScaleW;
			def_h[0] = m_nOrgScaleH;
		} else {
			m_spFontFrame.GetFontScale(def_w, def_h);
		}

		int max;
		if (!ScriptData.GET_VERTFLAG()) {
			max = 1280;
			margin = GetMaxX();
		} else {
			max = 720;
			margin = GetMaxY();

			// In vertical text the glyph height is the step, so it replaces the width in the sums
			// below.
			def_w = def_h;
		}

		// 画面端から2文字分を上限とする
		max -= def_w[0] * 2;

		int bmax = margin + def_w[0] * 3;
		if (max < bmax) {
			bmax = max;
		}

		return bmax;
	}

	/**
	 * Decides, before code[0] is drawn, whether to start a new line. It adds width plus letter
	 * spacing for each lookahead code along X against GetMaxX and acts at the first code that
	 * crosses the margin. At code[0] it breaks, unless code[0] may hang and still fits, in which
	 * case it breaks only when code[1] may not start a line. At later codes it breaks so that
	 * no-line-start codes are not split from the code before them, or a no-line-end code[0] is not
	 * left last.
	 */
	public void KinsokuSub(short[] pCode) {
		int margin = GetMaxX();
		float fPos = m_spFontFrame.mStrX;
		fPos += m_spFontFrame.GetFontWidth(pCode[0]) + GetLetterSpace();

		int bmax = GetBurasageRightCoord();

		// まずは1文字目
		if (fPos > margin) {
			// ぶら下がり対象で座標的にも余地がある場合は、2文字目が「行頭禁則」コードのときだけ改行
			if (!(fPos > bmax) && IsBurasageMoji(pCode[0])) {
				if (IsKinsokuAtTop(pCode[1])) {
					StartNewParagraph();
					if (m_bTestRegistFontMode) {
						m_nLines++;
					}
				}
			} else {
				StartNewParagraph();
				if (m_bTestRegistFontMode) {
					m_nLines++;
				}
			}
		} else {
			// 次は2文字目
			fPos += m_spFontFrame.GetFontWidth(pCode[1]) + GetLetterSpace();
			if (fPos > margin) {
				if (IsKinsokuAtTop(pCode[1]) && !IsKinsokuAtTop(pCode[0]) // 1文字目に「行頭禁則」コードでない
						|| IsKinsokuAtEnd(pCode[0])) { // 1文字目に「行末禁則」コード
					StartNewParagraph();
					if (m_bTestRegistFontMode) {
						m_nLines++;
					}
				}
			} else {
				// 次は3文字目
				fPos += m_spFontFrame.GetFontWidth(pCode[2]) + GetLetterSpace();
				if (fPos > margin) {
					if (IsKinsokuAtTop(pCode[2]) // 3文字目「行頭禁則」コード
							&& IsKinsokuAtTop(pCode[1]) // 2文字目に「行頭禁則」コード
							&& !IsKinsokuAtTop(pCode[0])) { // 1文字目に「行頭禁則」コードでない
						StartNewParagraph();
						if (m_bTestRegistFontMode) {
							m_nLines++;
						}
					}
					// This test is separate from the one above, so when code[0] is in the end
					// table but not the top table, and code[1] and code[2] are top codes, both
					// pass and two lines are started.
					if (IsKinsokuAtTop(pCode[2]) // 3文字目「行頭禁則」コード
							&& IsKinsokuAtEnd(pCode[0])) { // 1文字目に「行末禁則」コード
						StartNewParagraph();
						if (m_bTestRegistFontMode) {
							m_nLines++;
						}
					}
				} else {
					// 次は4文字目
					fPos += m_spFontFrame.GetFontWidth(pCode[3]) + GetLetterSpace();
					if (fPos > margin) {
						if (IsKinsokuAtTop(pCode[3]) // 4文字目に「行頭禁則」コード
								&& IsKinsokuAtTop(pCode[2]) // 3文字目に「行頭禁則」コード
								&& IsKinsokuAtTop(pCode[1]) // 2文字目に「行頭禁則」コード
								&& !IsKinsokuAtTop(pCode[0])) { // 1文字目に「行頭禁則」コードでない
							StartNewParagraph();
							if (m_bTestRegistFontMode) {
								m_nLines++;
							}
						}
						if (IsKinsokuAtTop(pCode[3]) // 4文字目に「行頭禁則」コード
								&& IsKinsokuAtEnd(pCode[0])) { // 1文字目に「行末禁則」コード
							StartNewParagraph();
							if (m_bTestRegistFontMode) {
								m_nLines++;
							}
						}
					}
				}
			}
		}

		// Runs after every check, whether or not a line was started, when the text controller
		// enables it.
		ScriptData scriptData = ScriptData.instance();
		if (scriptData.textController.IsEnableRealTimeMarginControl()) {
			scriptData.ExecRealTimeMarginControl();
		}
	}

	/**
	 * Fetches up to four codes at lpCode, lets KinsokuSub start a new line first if needed, then
	 * draws code[0] at the resulting pen. Returns the pixel advance, or 0 while in talk-in state
	 * or when the special mark is dropped.
	 */
	public int RegistNormalFontWithKinsoku(Adr lpCode) {
		int size = 0;

		short[] code = new short[8];
		PreGet4Codes(code, lpCode, true, 4);

		boolean isSpecial = ChangeSpecialCharacter(code, 4);
		if (TalkInOutCheck(code[0])) {
			size = 0;
		} else {
			KinsokuSub(code);

			// KinsokuSub may have just moved the pen to the left margin, so this test sees the
			// position after any break.
			if (isSpecial && m_spFontFrame.mStrX == GetMinX()) {
				PUtil.PLog_v("Manuscript", "\u884c\u982d\u306e\u300c\u4edd\u300d\u306f\u30ad\u30e3\u30f3\u30bb\u30eb\u3059\u308b\u901a\u904e\u3002\u3002\u306a\u306b\u3053\u308c\uff1f");
			} else {
				int size_ = 0;
				if (m_bTestRegistFontMode) {
					size_ = m_spFontFrame.GetFontWidth(code[0]);
				} else {
					size_ = m_spFontFrame.RegistFont(code[0]);
				}

				size = size_ + GetLetterSpace();

				m_spFontFrame.mStrX += (float) size;
				m_lpFontNormal.AddX(size);
			}
		}

		return size;
	}

	// 先読みして最大 max 文字分の UTF-16 コードを code に取り出す
	public int PreGet4Codes(short[] code, Adr lpCode, boolean textin, int max) {
		int count = 0;
		boolean cont = true;

		// 注意：ここではScriptData::GetScriptData()->GetAddressのデータを変更してはいけない
		Adr ptr = new Adr(lpCode, 0, "");

		ScriptData pScriptData = ScriptData.instance();

		int ofs = 0;

		while (cont) {
			// テキスト出力
			if (textin) {
				count += ConvertUTF16(code, count, ptr, max - count);
				if (count >= max) {
					break;
				}

				// m_nSrcBytes is the number of bytes SJISToUTF16 consumed, so this lands on the
				// byte that ended the run.
				ptr.ofs += (m_nSrcBytes);
			}

			boolean cont2 = true;
			while (cont2) {
				ofs++;
				ptr.refresh();
				ptr.ofs += 1;

				// The command byte is read at -1 after stepping past it, so getU8Val(0) is its
				// length byte and getU8Val(1) its first argument; skipping length+1 bytes reaches
				// the next command.
				switch (ptr.getU8Val(-1)) {
				case 0:
					continue;
				case 1:
					cont2 = false;
					textin = true;
					break;

				case 2:
					continue;

				case 27:
				case 31:
				case 32:
				case 33:
				case 89:
				case 90:
				case 91:
				case 111:
				case 115:
				case 119:
				case 165:
				case 172:
					cont = false;
					cont2 = false;
					break;

				case 28: // ルビ開始（29 で終了）
					while (ptr.getU8Val(0) != 29) {
						// Ruby text is passed over without being collected: bytes 1 and 2 are
						// single, and other characters are skipped by their encoded length.
						if (ptr.getU8Val(0) == 1 || ptr.getU8Val(0) == 2) {
							ptr.ofs += 1;
						} else {
							ptr.ofs += GetCodeBytes((byte) ptr.getU8Val(0));
						}
					}
					ptr.ofs += 1;
					continue;
				case 0x2b:
				{
					// 出力する文字数
					int kana_size = ptr.getU8Val(1);
					// The argument sets how many filler codes are written, so 3 writes three
					// U+2015 codes unless max is reached first.
					int an = 0x2015;
					while (kana_size > 0) {
						code[count++] = (short) an;
						if (count >= max) {
							cont = false;
							cont2 = false;
							break;
						}
						kana_size--;
					}
					ptr.ofs += ptr.getU8Val(0) + 1;
				}
					continue;

				case 0x3b: // [;] ： 名前を割り込み
				{
					// Name strings sit in the scenario file table from index 0x10B onward, so
					// argument 2 picks entry 0x10D; its first byte is skipped before conversion.
					int name_index = 0x10B + ptr.getU8Val(1);
					Adr p = new Adr(pScriptData.m_pScriptScenarioFile[name_index].data,
							0, null);
					p.ofs += 1;

					count += ConvertUTF16(code, count, p, max - count);
					ptr.ofs += ptr.getU8Val(0) + 1;
					if (count >= max) {
						cont = false;
						cont2 = false;
					}
					break;
				}

				case 0x43: // [C]
				{
					int dot_len = ptr.getU8Val(1);
					int fullDot = THREE_READER_UTF16;

					int dd = 0;
					while (dd < dot_len) {
						code[count++] = (short) fullDot;
						if (count >= max) {
							cont = false;
							cont2 = false;
							break;
						}
						dd++;
					}
					ptr.ofs += ptr.getU8Val(0) + 1;
				}
					continue;

				case 0x4c: // [L] : ジャンプ命令発見、次のスクリプトへポインタ飛ばし
				{
					// ScriptData's address is saved, the jump is resolved by moving ScriptData
					// itself, the new address is copied into ptr and the saved address is put
					// back. While a selection is being printed, the target comes from the selected
					// jump entry; otherwise it comes from _scriptNum and _scriptPos.
					Adr pSave = new Adr(pScriptData.GetAddress(), 0, "\u30b8\u30e3\u30f3\u30d7\u547d\u4ee4\u524d\u306b\u98db\u3076\u524d\u306e\u30a2\u30c9\u30ec\u30b9\u4fdd\u6301\u7528");
					pScriptData.SetAddress(ptr);
					pScriptData.skipSkipByte();

					if (pScriptData.select.m_bSelectPrint) {
						int scriptNum = pScriptData.select.m_nJumpScriptNo[pScriptData.select.m_nPrintIndex];
						int position = pScriptData.GetPosition(
								scriptNum,
								pScriptData.select.m_pJumpLabelStr[pScriptData.select.m_nPrintIndex]);
						pScriptData.jumpToPosition(scriptNum, position);
					} else {
						pScriptData.jumpToPosition(pScriptData._scriptNum, pScriptData._scriptPos);
					}
					ptr = new Adr(pScriptData.GetAddress(), 0, "");
					pScriptData.SetAddress(pSave);
					break;
				}

				default:
					ptr.ofs += ptr.getU8Val(0) + 1;
					continue;
				}
			}
		}

		return count;
	}

	/**
	 * Turns every 0x4EDD among the first count codes into a space and reports whether code[0] was
	 * one; the callers use this to drop it at the start of a line.
	 */
	public boolean ChangeSpecialCharacter(short[] code, int count) {
		boolean result = false;

		if (code[0] == 20189) { // 0x4edd(20189)「仝」
			result = true;
		}

		int i_ = 0;
		while (i_ < count) {
			if (code[i_] == 20189) {
				code[i_] = 32;
			}
			i_++;
		}

		return result;
	}

	public boolean TalkInOutCheck(short code) {
		ScriptData pScriptData = ScriptData.instance();

		return pScriptData.textController.IsTalkIn();
	}

	public void SetFontShadow(boolean bFlag) {
	}

	public boolean GetFontShadow() {
		float width = 1.0f;

		return (width > 0.0f);
	}

	public void SetRubyLatestDrawPosition(int pos) {
		m_nRubyLatestDrawPosition = pos;
	}

	public int GetRubyLatestDrawPosition() {
		return m_nRubyLatestDrawPosition;
	}

	public int GetLocateX() {
		return m_lpFontNormal.GetX();
	}

	public int GetLocateY() {
		return m_lpFontNormal.GetY();
	}

	public int GetLastLineX() {
		return m_nLastX;
	}

	/**
	 * Records where the line ended, returns the pen to the left margin and moves the frame down by
	 * line spacing plus the helper's line-max height, read after ResetLineMaxHeight and
	 * GoNextLine; 6 and 40 give 46. The ruby pen and the selection indent are then updated.
	 */
	public void StartNewParagraph() {
		m_nLastX = m_lpFontNormal.GetX();
		m_nLastY = m_lpFontNormal.GetY();

		m_lpFontNormal.ResetLineMaxHeight();
		m_lpFontNormal.SetX(m_nMinX);
		m_lpFontNormal.GoNextLine();
		m_nNowLine++;

		m_spFontFrame.mStrX = m_nMinX;
		m_spFontFrame.mStrY += (float) (GetLineSpace() + m_lpFontNormal.GetLineMaxHeight());

		RenewRubyPos();
		ScriptData.instance().select.CorrectIndentOfSelection();
	}

	public int GetRubyLetterSpriteIndex() {
		return 0;
	}

	/**
	 * Relative move. In horizontal text the frame X copies the helper X; in vertical text the
	 * frame X moves by -x, so +20 shifts the frame 20 left while the helper X grows by 20.
	 */
	public void LocateOffset(int x, int y) {
		m_lpFontNormal.AddX(x);
		m_lpFontNormal.AddY(y);
		SetRubyPositionOnNormalFont();

		if (!ScriptData.GET_VERTFLAG()) {
			m_spFontFrame.mStrX = m_lpFontNormal.GetX();
		} else {
			// 縦書きでは x は右から左へ進む
			m_spFontFrame.mStrX -= (float) x;
		}
		m_spFontFrame.mStrY = m_lpFontNormal.GetY();
	}

	/**
	 * Unlike LocateOffset, the frame X copies the helper X in both orientations.
	 */
	public void LocateOffsetX(int x) {
		PUtil.PLog_v("Manuscript", "LocateOffsetX  addX > " + x);
		m_lpFontNormal.AddX(x);
		SetRubyPositionOnNormalFont();

		m_spFontFrame.mStrX = m_lpFontNormal.GetX();
	}

	public void LocateOffsetY(int y) {
		m_lpFontNormal.AddY(y);
		SetRubyPositionOnNormalFont();

		m_spFontFrame.mStrY = m_lpFontNormal.GetY();
	}

	public int GetLineSpace() {
		return m_lpFontNormal.GetLineSpace();
	}

	public int GetLetterSpace() {
		return m_lpFontNormal.GetLetterSpace();
	}

	/**
	 * Channels are on a 0..128 scale: ScriptData stores them divided by 128, so 64 gives 0.5,
	 * while the frame receives the raw ints.
	 */
	public void SetNormalFontColorOfSpecifiedRange(int start_line, int end_line, int color_r, int color_g, int color_b) {
		ScriptData.instance().LineColorControl(start_line, end_line, color_r / 128.f, color_g / 128.f,
				color_b / 128.f);
		m_spFontFrame.ChangeFontColor(start_line, end_line, color_r, color_g, color_b);
	}

}
