/*
 * Runs the commands of the compiled scenario script. Exec takes a command number, looks up the
 * handler name at that index of pfnSccodeFuncTable, calls it by reflection and turns its boolean,
 * int or object result into an int; StateSelectPrintCommon treats a nonzero result as a block.
 * Each handler reads its parameters from the shared ScriptData stream, most of them after a length
 * byte, and acts on text, sound, movie, event, flag or jump state. While the log is being
 * replayed, many handlers skip their record with SkipSccode instead. Exec stores the command
 * number before calling the handler, and SkipSccode() and the shared fade handlers depend on that
 * order.
 */
package pelvinor.trans.script.sccode;
import baseSystem.util.Adr;
import baseSystem.util.PReflection;
import baseSystem.util.PUtil;

import cri.sample.CRIMovieTask;
import cri.sample.CRIWrapper;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.ScriptData;
import baseSystem.iphone.NSNotificationCenter;
import pelvinor.trans.common.CommandCheckTask;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.menu.HelpView;
import pelvinor.trans.script.Event;
import pelvinor.trans.script.Manuscript;
import pelvinor.trans.script.ScriptObj;
import pelvinor.trans.script.ScriptTask;
import pelvinor.trans.script.sccode.effect.Effect;
import gameSystem.include.GraphicsSetting;
import pelvinor.trans.menu.Staffroll2;
import pelvinor.trans.menu.TipTask;
import gameSystem.gpu.GLES2.TextureImage;
import pelvinor.trans.GameWork;
import pelvinor.trans.menu.Flow_Box_Make;
import pelvinor.trans.script.Log428;
import baseSystem.util.PLoader;
import pelvinor.trans.menu.SaveLoad;
import pelvinor.trans.script.ScriptPlotTask;
import pelvinor.trans.script.sccode.transition.Transition;
import baseSystem.PDeviceInfo;
import baseSystem.iphone.NSValue;
import pelvinor.trans.script.Select;
import gameSystem.filesystem.ChunkLoader;
import cri.sample.crirandomtask;
import cri.sample.Rumble;

/**
 * Script code handling: holds the script-code table, the dispatch logic that
 * runs a code by name, and the handlers for the individual script codes.
 */
public class Sccode extends FuncTable {

    public final static int FLAG_RCON = 0x04;
    public final static int FLAG_SKIP = 0x08; //スキップフラグ

    public final static int SPRINTF_STR_LENGTH = 48;

    /**
     * Set to true only inside deleteInstance, around its call to release(). release() does nothing
     * while this is false, so a plain release() call on the shared instance leaves it in place.
     */
    static boolean willDelete = false;

    // スクリプトコード番号 → 処理メソッド名
    private static final pelvinor.trans.script.FuncTable.FuncTable_t pfnSccodeFuncTable[] =
    {
        new FuncTable_t("SccodeNop", 0),  //00 無処理
        new FuncTable_t("SccodeTextIn", 0),  //01 テキストイン
        new FuncTable_t("SccodeTextOut", 0),  //02 テキストアウト
        new FuncTable_t("SccodeTextFadeInStart", 0),  //03 フェードイン開始
        new FuncTable_t("SccodeTextFadeInEnd", 0),  //04 フェードイン終了
        new FuncTable_t("SccodeTextFadeInAfterStart", 0),  //05 フェードインアフター開始
        new FuncTable_t("SccodeTextFadeInAfterEnd", 0),  //06 フェードインアフター終了
        new FuncTable_t("SccodeTextFadeOutStart", 0),  //07 フェードアウト開始
        new FuncTable_t("SccodeTextFadeOutEnd", 0),  //08 フェードアウト終了
        new FuncTable_t("SccodeTextFadeOutAfterStart", 0),  //09 フェードアウトアフター開始
        new FuncTable_t("SccodeTextFadeOutAfterEnd", 0),  //10 フェードアウトアフター終了
        new FuncTable_t("SccodeTextAllFadeIn", 0),  //11 全文イン
        new FuncTable_t("SccodeTextAllFadeOut", 0),  //12 全文アウト
        new FuncTable_t("SccodeTextSize", 0),  //13 テキストサイズ変更
        new FuncTable_t("SccodeTextType", 0),  //14 テキスト種別変更
        new FuncTable_t("SccodeTextSpace", 0),  //15 テキストスペース変更
        new FuncTable_t("SccodeTextSync", 0),  //16 テキストシンク
        new FuncTable_t("SccodeTextXyAbs", 0),  //17 テキストＸＹ絶対指定
        new FuncTable_t("SccodeTextXyOfs", 0),  //18 テキストＸＹオフセット指定
        new FuncTable_t("SccodeTextColor", 0),  //19 テキストカラー指定
        new FuncTable_t("SccodeTextColorDefault", 0),  //20 テキストカラーデフォルトカラー指定
        new FuncTable_t("SccodeTextColorResume", 0),  //21 テキストカラーレジューム
        new FuncTable_t("SccodeTextColorOfLog", 0),  //22 テキストカラーログ
        new FuncTable_t("SccodeTextCenterIn", 0),  //23 テキスト中央揃えイン
        new FuncTable_t("SccodeTextCenterOut", 0),  //24 テキスト中央揃えアウト
        new FuncTable_t("SccodeTextRightIn", 0),  //25 テキスト右揃えイン
        new FuncTable_t("SccodeTextRightOut", 0),  //26 テキスト右揃えアウト
        new FuncTable_t("SccodeNewLine", 0),  //27 改行
        new FuncTable_t("SccodeRubyIn", 0),  //28 ルビ開始
        new FuncTable_t("SccodeRubyOut", 0),  //29 ルビ終了
        new FuncTable_t("SccodePause", 0),  //30 ポーズ
        new FuncTable_t("SccodeNewPage", 0),  //31 ページ改行
        new FuncTable_t("SccodeNoWaitNewPage", 0),  //32 ノンウェイトページ改行
        new FuncTable_t("SccodeStillNewPage", 0),  //33 蒸発ページ改行
        new FuncTable_t("SccodePage", 0),  //34 ページ
        new FuncTable_t("SccodeSpeed", 0),  //35 スピード
        new FuncTable_t("SccodeSpeedDefault", 0),  //36 デフォルトスピード
        new FuncTable_t("SccodeSpeedResume", 0),  //37 スピードレジューム
        new FuncTable_t("SccodeRubyYOfs", 0),  //38 ルビＹオフセット指定
        new FuncTable_t("SccodeRubyYOfsDefault", 0),  //39 デフォルトルビＹオフセット指定
        new FuncTable_t("SccodeFont", 0),  //40 フォント指定
        new FuncTable_t("SccodeFontDefault", 0),  //41 フォントデフォルト指定
        new FuncTable_t("SccodeFontResume", 0),  //42 フォントレジューム
        new FuncTable_t("SccodeLine", 0),  //43ラインをチェンジ
        new FuncTable_t("SccodePcg", 0),  //44 PCGフォント指定
        new FuncTable_t("SccodeWait", 0),  //45 ウェイト
        new FuncTable_t("SccodeWaitCancel", 0),  //46 ウェイトキャンセル
        new FuncTable_t("SccodeLetterSpace", 0),  //47 文字間
        new FuncTable_t("SccodeLetterSpaceDefault", 0),  //48 デフォルト文字間
        new FuncTable_t("SccodeLineSpace", 0),  //49 ページ内改行幅
        new FuncTable_t("SccodeLineSpaceDefault", 0),  //50 デフォルトのページ内改行幅
        new FuncTable_t("SccodeMarginLeft", 0),  //51 マージン左端
        new FuncTable_t("SccodeMarginLeftDefault", 0),  //52 デフォルトマージン左端
        new FuncTable_t("SccodeMarginRight", 0),  //53 マージン右端
        new FuncTable_t("SccodeMarginRightDefault", 0),  //54 デフォルトマージン右端
        new FuncTable_t("SccodeMarginTop", 0),  //55 マージン上端
        new FuncTable_t("SccodeMarginTopDefault", 0),  //56 デフォルトマージン上端
        new FuncTable_t("SccodeMarginBottom", 0),  //57 マージン下端
        new FuncTable_t("SccodeMarginBottomDefault", 0),  //58 デフォルトマージン下端
        new FuncTable_t("SccodeName", 0),  //59 名前
        new FuncTable_t("SccodeNameInput", 0),  //60 名前を入力
        new FuncTable_t("SccodeNameInputSkip", 0),  //61 名前を入力 スキップ
        new FuncTable_t("SccodeWritingLeftToRight", 0),  //62 文章を左から右へ
        new FuncTable_t("SccodeWritingTopToBottom", 0),  //63 文章を上から下へ
        new FuncTable_t("SccodePassword", 0),  //64 パスワード設定画面呼び出し
        new FuncTable_t("SccodePauseDirectionOn", 0),  //65 ポーズ演出 戻る
        new FuncTable_t("SccodePauseDirectionOff", 0),  //66 ポーズ演出 戻らない
        new FuncTable_t("SccodeDivReader", 0),  //67 頭文字ルビ表示
        new FuncTable_t("SccodePicture", 0),  //68 ピクチャ
        new FuncTable_t("SccodeTextEffectOn", 0),  //69 テキストエフェクト開始
        new FuncTable_t("SccodeTextEffectOff", 0),  //70 テキストエフェクト終了
        new FuncTable_t("SccodeTextEffectSync", 0),  //71 テキストエフェクトシンク
        new FuncTable_t("SccodeFontOutlineOffIn", 0),  //72 フォント縁なしイン
        new FuncTable_t("SccodeFontOutlineOffOut", 0),  //73 フォント縁なしアウト
        new FuncTable_t("SccodeTextBacklogIn", 0),  //74 バックログデータ追加開始
        new FuncTable_t("SccodeTextBacklogOut", 0),  //75 バックログデータ終了

        new FuncTable_t("SccodeManualJump", 0),  //76 ジャンプ禁止
        new FuncTable_t("SccodeDisableRecord", 0),  //77 バックログ、既読スキップ禁止
        new FuncTable_t("SccodeEnableRecord", 0),  //78 バックログ、既読スキップ可能

        new FuncTable_t("SccodeCounter", 0),  //79 カウンタ処理
        new FuncTable_t("SccodeCounterCounter", 0), //80

        new FuncTable_t("SccodeChapterJump", 0), //81 チャプタ移動

        new FuncTable_t("SccodeNoLinkJump", 0),  //82 リンクなしジャンプ

        new FuncTable_t("SccodeSelect", 0),  //83 選択肢
        new FuncTable_t("SccodeSelectJunction", 0),  //84 選択肢ジャンクション
        new FuncTable_t("SccodeCannotBackSelect", 0),  //85 バックできない選択肢
        new FuncTable_t("SccodeLinkJump", 0),  //86 リンクジャンプ

        new FuncTable_t("SccodeIf", 0),  //87 タグＩＦ
        new FuncTable_t("SccodeIfFlag", 0),  //88 タグＩＦフラグ

        new FuncTable_t("SccodeJump", 0),  //89 ジャンプ
        new FuncTable_t("SccodeCall", 0),  //90 コール
        new FuncTable_t("SccodeCallReturn", 0),  //91 コールリターン

        new FuncTable_t("SccodeFlagOn", 0),  //92 フラグオン
        new FuncTable_t("SccodeFlagOff", 0),  //93 フラグオフ
        new FuncTable_t("SccodeSelection", 0),  //94 選択肢フラグリセット

        new FuncTable_t("SccodeHook", 0),  //95 フック処理

        new FuncTable_t("SccodeDisableProhibitionIn", 0),  //96 禁則処理＿オフイン
        new FuncTable_t("SccodeDisableProhibitionOut", 0),  //97 禁則処理＿オフアウト

        new FuncTable_t("SccodeEnding", 0),  //98 エンディング

        new FuncTable_t("SccodeTransOn", 0),  //99 トランスイン
        new FuncTable_t("SccodeTransSync", 0),  //100 トランスシンク
        new FuncTable_t("SccodeTransOff", 0),  //101 トランスアウト

        new FuncTable_t("SccodeEffectOn", 0),  //102 開始エフェクトイン
        new FuncTable_t("SccodeEffectChange", 0),  //103 エフェクトチェンジ
        new FuncTable_t("SccodeEffectSync", 0),  //104 エフェクトシンク
        new FuncTable_t("SccodeEffectOff", 0),  //105 終了エフェクトアウト

        new FuncTable_t("SccodeLayerOn", 0),  //106 レイヤーイン
        new FuncTable_t("SccodeLayerOff", 0),  //107 レイヤーアウト

        new FuncTable_t("SccodeTip", 0),
        new FuncTable_t("SccodeTipFlag", 0),
        new FuncTable_t("SccodeTipEnd", 0),
        new FuncTable_t("SccodeTipReturn", 0),
        new FuncTable_t("SccodeZap", 0),
        new FuncTable_t("SccodeZapFlag", 0),
        new FuncTable_t("SccodeZapEnd", 0),
        new FuncTable_t("SccodeZapReturn", 0),
        new FuncTable_t("SccodeTrigger", 0),
        new FuncTable_t("SccodeTriggerFlag", 0),
        new FuncTable_t("SccodeTriggerEnd", 0),
        new FuncTable_t("SccodeTriggerReturn", 0),
        new FuncTable_t("SccodeTriggerMap", 0),
        new FuncTable_t("SccodeTriggerMapFlag", 0),

        new FuncTable_t("SccodeSePlay", 0),
        new FuncTable_t("SccodeSeStop", 0),
        new FuncTable_t("SccodeSeSync", 0),
        new FuncTable_t("SccodeSeStopAll", 0),
        new FuncTable_t("SccodeSeChange", 0),
        new FuncTable_t("SccodeSeMove", 0),
        new FuncTable_t("SccodeSeSetspace", 0),
        new FuncTable_t("SccodeSeAutomove", 0),
        new FuncTable_t("SccodeSeRandPlay", 0),
        new FuncTable_t("SccodeSeRandStop", 0),
        new FuncTable_t("SccodeSeRandStopAll", 0),
        new FuncTable_t("SccodeSeCountPlay", 0),
        new FuncTable_t("SccodeSeCountStop", 0),
        new FuncTable_t("SccodeSeCountStopAll", 0),
        new FuncTable_t("SccodeVoicePlay", 0),
        new FuncTable_t("SccodeVoiceEnd", 0),
        new FuncTable_t("SccodeVoiceStop", 0),
        new FuncTable_t("SccodeVoiceStopAll", 0),
        new FuncTable_t("SccodeVoiceChange", 0),
        new FuncTable_t("SccodeEnvPlay", 0),
        new FuncTable_t("SccodeEnvStop", 0),
        new FuncTable_t("SccodeEnvStopAll", 0),
        new FuncTable_t("SccodeEnvChange", 0),
        new FuncTable_t("SccodeEnvCrossfade", 0),
        new FuncTable_t("SccodeBgmPlay", 0),
        new FuncTable_t("SccodeBgmStop", 0),
        new FuncTable_t("SccodeBgmStopAll", 0),
        new FuncTable_t("SccodeBgmSync", 0),
        new FuncTable_t("SccodeBgmVolume", 0),
        new FuncTable_t("SccodeBgmCrossfade", 0),
        new FuncTable_t("SccodeMtbgmPlay", 0),
        new FuncTable_t("SccodeMtbgmStop", 0),
        new FuncTable_t("SccodeMtbgmStopAll", 0),
        new FuncTable_t("SccodeMtbgmVolume", 0),

        new FuncTable_t("SccodeMovie", 0),
        new FuncTable_t("SccodeMovieOff", 0),
        new FuncTable_t("SccodeMovieSync", 0),
        new FuncTable_t("SccodeMoviePauseOn", 0),
        new FuncTable_t("SccodeMoviePauseOff", 0),
        new FuncTable_t("SccodeThreadOn", 0),
        new FuncTable_t("SccodeThreadOff", 0),
        new FuncTable_t("SccodeThreadSync", 0),
        new FuncTable_t("SccodeThreadIn", 0),
        new FuncTable_t("SccodeThreadOut", 0),
        new FuncTable_t("SccodeChapterIn", 0),
        new FuncTable_t("SccodeChapterOut", 0),
        new FuncTable_t("SccodeChapterTitle", 0),
        new FuncTable_t("SccodeSceneIn", 0),
        new FuncTable_t("SccodeSceneOut", 0),
        new FuncTable_t("SccodeScenarioIn", 0),
        new FuncTable_t("SccodeScenarioOut", 0),
        //バイブ
        new FuncTable_t("SccodeVibAnaloguePlay", 0),
        new FuncTable_t("SccodeVibDigitalPlay", 0),
        new FuncTable_t("SccodeVibAnalogueStop", 0),
        new FuncTable_t("SccodeVibDigitalStop", 0),
        new FuncTable_t("SccodeVibAllStop", 0),
        new FuncTable_t("SccodeVibAnalogueSync", 0),
        new FuncTable_t("SccodeVibDigitalSync", 0),
        //ページリンクチェック
        new FuncTable_t("SccodePageLinkCheck", 0),
        new FuncTable_t("SccodeTipPicture", 0),
        new FuncTable_t("SccodeTipMovie", 0),
        new FuncTable_t("SccodeTipSe", 0),
        new FuncTable_t("SccodeTipTitleIn", 0),
        new FuncTable_t("SccodeTipTitleOut", 0),
        new FuncTable_t("SccodeSubroutineIn", 0),
        new FuncTable_t("SccodeSubroutineOut", 0),
        new FuncTable_t("SccodeRightChoice", 0),
        new FuncTable_t("SccodeStaffroll", 0),
        new FuncTable_t("SccodeStaffrollSync", 0),
        new FuncTable_t("SccodeStaffrollOff", 0),
        //システムイベント
        new FuncTable_t("SccodeSystemEvent", 0),
    };

    //出力パターンのあるスクリプトコード定義
    //進行中の処理からぬけるとき使用
    private static final int table[] =
        {
            45/*SccodeWait*/,
            1/*SccodeTextIn*/,
            27/*SccodeNewLine*/,
            94/*SccodeSelection*/,
            76/*SccodeManualJump*/,
            40/*SccodeFont*/,
            14/*SccodeTextType*/,
            59/*SccodeName*/,
            28/*SccodeRubyIn*/,
            34/*SccodePage*/,
            95/*SccodeHook*/,
            15/*SccodeTextSpace*/,
            49/*SccodeLineSpace*/,
            69/*SccodeTextEffectOn*/,
            70/*SccodeTextEffectOff*/,
            71/*SccodeTextEffectSync*/,
            43/*SccodeLine*/,
            44/*SccodePcg*/,
            35/*SccodeSpeed*/,
            188/*SccodeRightChoice*/,
            67/*SccodeDivReader*/,
            192/*SccodeSystemEvent*/
        };


    /**
     * The shared instance, created on first use by instance() and cleared by deleteInstance.
     * Handlers reach SkipSccode() through instance(), so they see the m_nCurrentSccodeNo that Exec
     * stored on this same object.
     */
    static Sccode _instance = null;

    /**
     * Holds the brightness value that SccodeMovie replaces with 10 while a movie whose file name
     * contains a01a_0000_m01 plays. SccodeMovieOff writes it back when it stops a movie with the
     * same substring. It starts at 0, so a restore with no earlier save writes 0.
     */
    public static int gamedata_bright_backup = 0;

    int m_bSccodeResault;
    /**
     * Exec stores the number of the command it is about to run here, before the handler is called.
     * SkipSccode() and the text fade handlers read it back to know which record they are handling.
     */
    int m_nCurrentSccodeNo;
    /**
     * Exec copies the previous current number here before overwriting it, so this is the command
     * run just before the current one.
     */
    int m_nLastSccodeNo;
    /**
     * One slot for each entry of pfnSccodeFuncTable, which covers command numbers 0 to 192.
     */
    String[] forDebugSccodeName = new String[193];

    public int GetCurrentSccodeNo() {
        return m_nCurrentSccodeNo;
    }

    public int GetLastSccodeNo() {
        return m_nLastSccodeNo;
    }

    public String GetSccodeName(int sccode) {
        return null;
    }

    public void SetCurrentSccodeNo(int sccode) {
        this.m_nCurrentSccodeNo = sccode;
    }

    /**
     * Moves the script stream past the parameters of a command whose code byte has already been
     * read. The reads and seek below decide how far.
     */
    public boolean SkipSccodeCommon(int sccode) {
        ScriptData _pScriptData = ScriptData.instance();
        int _skipByte = 0;

        // Ruby-in (28) and text-in (1) are skipped by scanning: bytes are read one at a time until
        // the matching close code, 29 or 2, has been consumed, so the stream ends up just after
        // that close code.
        if (sccode == 28) {
            // ルビは問答無用で飛ばす ruby_out が出てくるまで skip す.
            while (_pScriptData.read(1) != 29) {
                /*empty*/;
            }
        } else if (sccode == 1) {
            // テキストインは問答無用で飛ばす テキストアウト が出てくるまで skip す.
            while (_pScriptData.read(1) != 2) {
                /*empty*/;
            }
        } else {
            // Every other positive code is followed by a length byte giving the number of
            // parameter bytes. It is read here and the stream moves forward by that amount; a
            // length byte of 5 skips the next five bytes.
            if (sccode > 0) {
                _skipByte = _pScriptData.read(1);
            }

            // For code 0 no length byte is read, so _skipByte stays 0 and the seek does not move
            // the stream.
            _pScriptData.seek(_skipByte);
        }
        // The result is false on every path, so callers use this only for its effect on the stream
        // position.
        return false;
    }

    /**
     * Skips the record of an explicitly given code. SccodeTextBacklogIn uses it for codes it reads
     * itself, which never pass through Exec and so never become the current number.
     */
    public boolean SkipSccode(int sccode) {
        return this.SkipSccodeCommon(sccode);
    }

    /**
     * Skips the record of the command Exec is running now. Handlers call it through instance() to
     * pass over their own parameters, for example during log replay.
     */
    public boolean SkipSccode() {
        return this.SkipSccodeCommon(this.m_nCurrentSccodeNo);
    }

    /**
     * A number outside 0..192 makes the table lookup throw ArrayIndexOutOfBoundsException, because
     * the table has 193 entries.
     */
    public int Exec(int sccodeno) {
        int ret = 1;
        // The old current number must be saved before it is overwritten, or GetLastSccodeNo would
        // return the new one.
        this.m_nLastSccodeNo = this.m_nCurrentSccodeNo;
        this.m_nCurrentSccodeNo = sccodeno;

        // The table index is the command number: 45 gives SccodeWait, 1 gives SccodeTextIn and 192
        // gives SccodeSystemEvent.
        String func = pfnSccodeFuncTable[sccodeno].function;

        // The handler is looked up by name on this object on every call and run without arguments.
        PReflection.RefData result = PReflection.getMethod(this, func);
        result.exec();
        // retType: 2 = boolean, 1 = integer, 3 = object
        if (2 == result.retType) {
            // Boolean handlers, such as the text fade family, map true to 1 and false to 0.
            Boolean isTrue = (Boolean)result.retVal;
            if (!isTrue) {
                ret = 0;
            }
        } else if (1 == result.retType) {
            // int handlers pass their value through unchanged, so a handler's own 1 or 0 becomes
            // Exec's result.
            Integer number = (Integer)result.retVal;
            ret = number.intValue();
        } else if (3 == result.retType) {
            // An object result counts as 1 when it is non-null. Any other return type, including
            // void, gives 0.
            ret = (result.retVal != null ? 1 : 0);
        } else {
            ret = 0;
        }
        return ret;
    }

    /**
     * Runs sccode only if it is listed in table[], the codes kept when the mode changes partway
     * through a step. A listed code returns true when its handler result was nonzero. Example: 45
     * (wait) is listed and runs; 122 (SE play) is not, so its record is skipped and false is
     * returned.
     */
    public boolean StateSelectPrintCommon(int sccode) {
        boolean _bBlock = false;
        int i = 0;

        // The loop stops at the first matching entry. Exec is called at most once, and the
        // remaining entries are not examined.
        for (i = 0; i < table.length; i++)   //処理の途中でモードチェンジした時に
        {                          //必要なコードだけ実行し、必要でないコードは無視する。
            if (table[i] != sccode) {
                continue;
            }

            if (this.Exec(sccode) != 0) {
                _bBlock = true;
            }
            break;
        }
        //表示処理に関係ないスクリプトコードをここで処理する
        if (i == table.length) {
            this.SkipSccode(sccode);
            _bBlock = false;
        }

        return _bBlock;
    }

    /**
     * Reads an IF record after the length byte: a signed 16-bit value, comparison data, a target
     * script number and a label. The jump to the label is taken when the test fails, so execution
     * carries on straight ahead when it holds.
     */
    public void SccodeIfCommon() {
        ScriptData _pScriptData = ScriptData.instance();
        int _exp = 0;
        boolean _result = false;
        // Casting to short makes the 16-bit value signed, so 0xFFFE reads as -2.
        short _variableNum = (short)_pScriptData.read(2);
        // A negative value is a condition count. For -2 the loop reads records until two
        // conditions, code 87 (variable against a number) or 88 (variable against a variable),
        // have been evaluated. Bytes 1 and 0 seen between them set _exp, the mode IfResultSet uses
        // to fold the next result into _result.
        if (_variableNum < 0) {
            int _if_num = (Math.abs(_variableNum));
            int _if_index = _if_num;

            // Only condition records count down _if_index. Mode bytes, and any other byte value,
            // are read without using up a condition.
            while (_if_index > 0) {
                int _sccode = _pScriptData.read(1);

                switch (_sccode) {
                    case 87:
                        short _leftVariableNum;
                        int _expNum;
                        int _number;

                        _variableNum = (short)_pScriptData.read(2);
                        _expNum = _pScriptData.read(1);
                        _number = _pScriptData.read(2);
                        _result = _pScriptData.flag.IfResultSet(_result, _exp,
                                _pScriptData.flag.IfExec(_variableNum, _expNum,
                                        _number));
                        _if_index--;
                        break;
                    case 88:
                        _leftVariableNum = (short)_pScriptData.read(2);
                        _expNum = _pScriptData.read(1);
                        short _rightVariableNum = (short)_pScriptData.read(2);
                        _result = _pScriptData.flag.IfResultSet(_result, _exp,
                                _pScriptData.flag.IfFlagExec(_leftVariableNum, _expNum, _rightVariableNum));
                        _if_index--;
                        break;
                    case 1:
                        _exp = 1;
                        break;
                    case 0:
                        _exp = 0;
                        break;
                }
            }

            // The target script number and label come after the last condition, so they are read
            // only once the loop has consumed every condition.
            int _jumpScenarioNum = _pScriptData.read(1);
            Adr _szLabel = _pScriptData.readString();

            // The label jump happens only when the folded result is false.
            if (!_result) {
                _pScriptData.JumpToLabelStr(_jumpScenarioNum, _szLabel, false);
            }
        } else {
            // In the non-negative case the first value is the variable number itself. It is
            // compared through IfExec with a 16-bit number, using the operator byte _expNum.
            int _expNum = _pScriptData.read(1);
            int _number = _pScriptData.read(2);
            int _jumpScenarioNum = _pScriptData.read(1);
            Adr _szLabel = _pScriptData.readString();

            // if の成否判断
            if (!_pScriptData.flag.IfExec(_variableNum, _expNum, _number)) {
                _pScriptData.JumpToLabelStr(_jumpScenarioNum, _szLabel, false);
            }
        }
    }

    /**
     * Like the single-condition IF, but compares two variables through IfFlagExec. The label is
     * jumped to when the comparison fails.
     */
    public void SccodeIfFlagCommon() {
        ScriptData _pScriptData = ScriptData.instance();
        short _leftVariableNum = (short)_pScriptData.read(2);
        int _expNum = _pScriptData.read(1);
        short _rightVariableNum = (short)_pScriptData.read(2);
        int _jumpScenarioNum = _pScriptData.read(1);
        Adr _szLabel = _pScriptData.readString();

        // if_flag の成否判断
        if (!_pScriptData.flag.IfFlagExec(_leftVariableNum, _expNum,
                _rightVariableNum)) {
            // The third argument false is what all three IF paths pass to JumpToLabelStr.
            _pScriptData.JumpToLabelStr(_jumpScenarioNum, _szLabel, false);
        }
    }

    //--------------------------------------------------------------------------------------------
    /**
     *	@brief	無処理
     */
    //--------------------------------------------------------------------------------------------
    public int SccodeNop() {
        // Code 0: SkipSccodeCommon reads no length byte for it, so nothing after the code byte is
        // consumed and 0 is returned.
        SkipSccode();
        return 0;
    }

    //--------------------------------------------------------------------------------------------
    /**
     *	@brief	バックログ、既読スキップ禁止 命令処理メイン
     */
    //--------------------------------------------------------------------------------------------
    public int SccodeDisableRecord() {
        int ret = 0;
        ScriptData _pScriptData = ScriptData.instance();

        //記録禁止処理(バックログ、未読スキップ)
        if (_pScriptData.log.IsReadingLog() == false) {
            // Outside log replay the length byte is consumed and page links are suspended. During
            // replay the whole record is skipped instead. Both paths return 0, so the script keeps
            // running.
            _pScriptData.skipSkipByte();

            _pScriptData.log.SuspendPageLink();

            ret = 0;
        } else {
            //記録読み出し中は実行しない
            SkipSccode();

            ret = 0;
        }

        return ret;
    }

    //----------------------------------------------------------------------------------------
    /**
     *	@brief	バックログ、既読スキップ可能 命令処理メイン
     */
    //----------------------------------------------------------------------------------------
    public int SccodeEnableRecord() {
        PUtil.PLog_d("Sccode", "SccodeEnableRecord exec");

        // Counterpart of SccodeDisableRecord: resumes page links outside log replay and skips the
        // record during it. Any exception is logged and swallowed, and 0 is returned either way.
        try {
            ScriptData _pScriptData = ScriptData.instance();

            //記録許可処理(バックログ、未読スキップ)
            if (_pScriptData.log.IsReadingLog() == false) {
                _pScriptData.skipSkipByte();

                _pScriptData.log.ResumePageLink();
            } else {
                //記録読み出し中は実行しない
                SkipSccode();
            }
        } catch (NullPointerException e0) {
            PUtil.errerStatckDisp(e0);
        } catch (Exception e) {
            PUtil.errerStatckDisp(e);
        }

        return 0;
    }

    //--------------------------------------------------------------------------------------------
    /**
     *	@brief	パスワード命令
     */
    //--------------------------------------------------------------------------------------------
    public int SccodePassword() {
        boolean _bBlock = false;

        ScriptData _pScriptData = ScriptData.instance();

        // Outside log replay, boot menu 3 is requested, the current label is marked as already
        // read and 1 is returned. During replay the record is skipped and 0 returned.
        if (_pScriptData.log.IsReadingLog() == false) {
            _pScriptData.skipSkipByte();
            _pScriptData.SetBootMenu(3);
            _bBlock = true;
            /* ブロック */
            _pScriptData.log.SetAlreadyRead(_pScriptData.GetNowLabelNum());
        } else {
            //記録読み出し中は実行しない
            SkipSccode();
        }
        return (_bBlock == true) ? 1 : 0;
    }

    //--------------------------------------------------------------------------------------------
    /**
     *	@brief	ポーズ演出 戻る
     */
    //--------------------------------------------------------------------------------------------
    public int SccodePauseDirectionOn() {
        ScriptData _pScriptData = ScriptData.instance();
        boolean _bBlock = false;

        // The length byte is read and dropped; this command carries no parameters after it.
        _pScriptData.read(1);
        // Unless the menu list is enabled, sound is paused (unless ISPAUSED_ALLSOUND already
        // reports 3), all movies are paused and 1 is returned. PauseDirection runs in both cases.
        if (_pScriptData.IsEnableMenuList() == false) {
            if ((CRIWrapper
                    .ISPAUSED_ALLSOUND()) != 3) {
                CRIWrapper.PAUSE_ALLSOUND();
            }

            CRIMovieTask.SETPAUSE_ALLMOVIE(true);

            _bBlock = true;   //ブロックフラグ設定
        }

        _pScriptData.PauseDirection();
        return (_bBlock == true) ? 1 : 0;
    }

    public int SccodePauseDirectionOff() {
        final ScriptData _pScriptData = ScriptData.instance();
        _pScriptData.read(1);
        boolean _bBlock = false;

        // Unless the menu list is enabled, sound is resumed when ISPAUSED_ALLSOUND reports
        // anything but 0, movies are unpaused and 1 is returned. ResumeDirection runs either way.
        if(!_pScriptData.IsEnableMenuList()){

            /* サウンドを再開 */
            if(CRIWrapper.ISPAUSED_ALLSOUND() != 0){
                CRIWrapper.RESUME_ALLSOUND();
            }

            /* ムービーを再開*/
            CRIMovieTask.SETPAUSE_ALLMOVIE(false);

            /* ブロックフラグの設定 */
            _bBlock = true;
        }

        _pScriptData.ResumeDirection();

        return _bBlock ? 1 : 0;
    }

    public int SccodeSystemEvent() {

        boolean _bBlock = false;
        final ScriptData _pScriptData = ScriptData.instance();
        try{
            int _nSystemEventKind;
            int _nSystemEventNum;

            // Record layout after the length byte: one byte of event kind, then one byte of event
            // number.
            _pScriptData.skipSkipByte();
            _nSystemEventKind = _pScriptData.read(1);
            _nSystemEventNum  = _pScriptData.read(1);

            // Kind 1 posts the two BMBack notifications. With number 255 it also destroys every
            // movie and disables every layer of the script task's object.
            if(_nSystemEventKind == 1){
                NSNotificationCenter.defaultCenter().postNotificationName("notifykachinaViewControllerBMBack", this, null);
                NSNotificationCenter.defaultCenter().postNotificationName("notifySpecialEpisodeViewControllerBMBack", this, null);
                // 全ムービーを破棄し、全レイヤーを無効にする
                if(_nSystemEventNum == 255){
                    CRIMovieTask.DESTROY_ALLMOVIE();
                    final ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
                    final ScriptObj pScriptObj = pScriptTask.m_spObj;
                    pScriptObj.DisableAllLayer();
                }
            }

            // While an external display is active, the handler moves to state 31 and returns 1 for
            // every kind except 1. The one other exception is kind 0 with a number of 65 or more,
            // which falls through. Example: kind 0 with number 70 continues; kind 0 with number 10
            // stops here.
            if((_nSystemEventKind != 0 || 65 > _nSystemEventNum) && _pScriptData.m_bDisplayExternal && _nSystemEventKind != 1){
                _pScriptData.ChangeState(31);
                return 1;
            }else{
                // ログ読み込み中でない場合
                if(!_pScriptData.log.IsReadingLog()){

                    // In normal play, kind 2 saves the current stream position both as the select
                    // return point and as the log page position. Other kinds mark the current
                    // label read. SetBootSystemEvent then decides whether the command blocks.
                    switch( _nSystemEventKind ){
                    case 2:
                        // 現在のポジションを保存します
                        _pScriptData.select.m_nPositionSave = _pScriptData.seek(0);
                        // ログにも現在の読み込みポジションを保存します
                        _pScriptData.log.SetCurrentPagePosSave(_pScriptData.seek(0));
                        break;

                    default:
                        // 現在のラベルを既読にする
                        _pScriptData.log.SetAlreadyRead(_pScriptData.GetNowLabelNum());
                        break;

                    }
                    // ブロックの設定を行う
                    _bBlock = _pScriptData.SetBootSystemEvent(_nSystemEventKind, _nSystemEventNum);

                }else{
                    // ログ読み込みを抜ける場合
                    if(_pScriptData.log.IsExitReadingLog()){
                        // When leaving log replay, only kind 2 can boot its event, and a blocking
                        // boot also returns from replay. Still inside replay, kinds other than 1
                        // and 2 switch to state 9 and are not booted.
                        if(_nSystemEventKind == 2){
                            _bBlock = _pScriptData.SetBootSystemEvent(_nSystemEventKind, _nSystemEventNum);
                        }
                        if(_bBlock){
                            _pScriptData.log.ReturnReadinLog();
                        }
                    }else{
                        // 読み飛ばしてよいイベント以外はステートを切り替える
                        if((_nSystemEventKind != 1 || _nSystemEventNum < 0) && _nSystemEventKind != 2){
                            _pScriptData.ChangeState(9);
                        }
                    }
                }
            }
        }
        catch( final NullPointerException e ){PUtil.errerStatckDisp( e );
        }
        catch( final Exception e ){PUtil.errerStatckDisp( e );
        }

        // ブロックを検出したら呼び元にブロックに引っかかったことを知らせる
        return _bBlock ? 1 : 0;
    }

	/**
	 * Creates the shared instance on first use and clears willDelete. Later calls return the same
	 * object until deleteInstance clears it.
	 */
	public static Sccode instance() {
        if (_instance == null) {
            _instance = new Sccode();
            willDelete = false;
        }
        return _instance;
	}

	/**
	 * Raises willDelete around release() so the call passes through to super.release. The flag is
	 * cleared again inside the lock, and _instance is nulled so the next instance() builds a fresh
	 * object.
	 */
	public static void deleteInstance() {
		if (_instance != null) {
            synchronized (_instance) {
                willDelete = true;
				_instance.release();
				_instance = null;
                willDelete = false;
            }
		}
	}

    @Override
    public void release() {
        // Ignores the call unless deleteInstance has raised willDelete, so other release() calls
        // on the shared instance do not free it.
        synchronized (this) {
            if (willDelete) {
                super.release();
            }
        }
    }

    @Override
    public void dealloc() {
        super.dealloc();
    }

	/**
	 * 関数 : サブルーチンの呼び出し
	 */
    public int SccodeCall() {
        // Reads a target script number and label after the length byte and registers them with
        // ScriptData.call. No jump is made in this method.
        final ScriptData pScriptData = ScriptData.instance();

		pScriptData.skipSkipByte();

		final int nToScript = pScriptData.read(1);
		final Adr szToLabel = pScriptData.readString();
		pScriptData.call.Regist(nToScript, szToLabel);
		return 0;
	}

	/**
	 * 関数 : サブルーチンからの復帰
	 */
    public int SccodeCallReturn() {
        // Consumes the length byte and deletes the current entry of ScriptData.call.
        final ScriptData pScriptData = ScriptData.instance();

		pScriptData.skipSkipByte();
		pScriptData.call.Delete();
		return 0;
	}

	/**
	 * 関数 : サブルーチンの開始
	 */
    public int SccodeSubroutineIn() {
        // Marks the start of a subroutine body; only the length byte is consumed.
        final ScriptData pScriptData = ScriptData.instance();

		pScriptData.skipSkipByte();
		return 0;
	}

	/**
	 * 関数 : 戻る
	 */
    public int SccodeSubroutineOut() {
        // Ends a subroutine in the same way as SccodeCallReturn: the length byte is consumed and
        // the current call entry deleted.
        final ScriptData pScriptData = ScriptData.instance();

		pScriptData.skipSkipByte();
		pScriptData.call.Delete();
		return 0;
	}

    public int SccodeEffectOn(){

        try{
            final ScriptData pScriptData = ScriptData.instance();

            // During log replay, or while the menu list is enabled, the record is skipped and no
            // effect is registered. 0 is returned in both branches.
            if(pScriptData.log.IsReadingLog() || pScriptData.IsEnableMenuList()){
                Sccode.instance().SkipSccode();
            }else{
                int nEffectNo;
                int nLayer;
                int nMaterialKind;
                int nTargetIndex;

                // Layout: length byte, effect number, layer, material kind, 16-bit target index,
                // then one more byte that is read and ignored. The reads must keep this order so
                // the stream stays aligned for the next command.
                pScriptData.read(1); // skip

                nEffectNo        = pScriptData.read(1);
                nLayer           = pScriptData.read(1);
                nMaterialKind    = pScriptData.read(1);
                nTargetIndex     = pScriptData.read(2);

                pScriptData.read(1); // skip
                Effect.GetLpEffect().Regist( nEffectNo, nLayer, nMaterialKind, nTargetIndex);
            }
        }
        catch( final NullPointerException e ){       PUtil.errerStatckDisp( e );}
        catch( final Exception e ){                  PUtil.errerStatckDisp( e );}

        return 0;
    }

    public int SccodeEffectOff(){
        final ScriptData pScriptData = ScriptData.instance();

        if(pScriptData.log.IsReadingLog() || pScriptData.IsEnableMenuList()){
            Sccode.instance().SkipSccode();
        }else{

            int nEffectNo;
            int nLayer;
            int nMaterialKind;
            int nTargetIndex;

            // Same parameters as SccodeEffectOn but without the trailing byte. The matching effect
            // is flagged for deletion rather than removed here.
            pScriptData.skipSkipByte();

            nEffectNo        = pScriptData.read(1);
            nLayer           = pScriptData.read(1);
            nMaterialKind    = pScriptData.read(1);
            nTargetIndex     = pScriptData.read(2);

            Effect.GetLpEffect().SetDelete( nEffectNo, nLayer, nMaterialKind, nTargetIndex);
        }
        return 0;
    }

    public int SccodeEffectSync(){

        try{
            final ScriptData pScriptData = ScriptData.instance();

            if(pScriptData.log.IsReadingLog() || pScriptData.IsEnableMenuList()){
                Sccode.instance().SkipSccode();
            }else{
                int nEffectNo;
                int nLayer;
                int nMaterialKind;
                int nTargetIndex;

                pScriptData.skipSkipByte();

                nEffectNo        = pScriptData.read(1);
                nLayer           = pScriptData.read(1);
                nMaterialKind    = pScriptData.read(1);
                nTargetIndex     = pScriptData.read(2);

                // Until Sync reports true, the stream moves back 7 bytes: the code byte, the
                // length byte and the five parameter bytes (1+1+1+2). The same command therefore
                // runs again on the next pass, and 1 is returned.
                if (!Effect.GetLpEffect().Sync(nEffectNo, nLayer, nMaterialKind, nTargetIndex)) {
                    pScriptData.seek(-7); // 同期が取れるまでは、同じコマンドの待ちループ
                    return 1;
                }
            }
        }
        catch( final NullPointerException e ){       PUtil.errerStatckDisp( e );}
        catch( final Exception e ){                  PUtil.errerStatckDisp( e );}
        return 0;
    }

    public int SccodeEffectChange(){
        final ScriptData pScriptData = ScriptData.instance();
        if(pScriptData.log.IsReadingLog() || pScriptData.IsEnableMenuList()){
            Sccode.instance().SkipSccode();
        }else{
            int nEffectNo;
            int nLayer;
            int nMaterialKind;
            int nTargetIndex;

            // Same layout as SccodeEffectOn, including the trailing ignored byte. The existing
            // effect is changed through Change instead of being registered.
            pScriptData.read(1); // skip
            nEffectNo        = pScriptData.read(1);
            nLayer           = pScriptData.read(1);
            nMaterialKind    = pScriptData.read(1);
            nTargetIndex     = pScriptData.read(2);

            pScriptData.read(1); // skip
            Effect.GetLpEffect().Change( nEffectNo, nLayer, nMaterialKind, nTargetIndex);
        }
        return 0;
    }

    /**
     * Sets the text colour that follows a closed event span, chosen by the FromAnyKind of the
     * current event page. Kind 1 gives (96,112,128) and kinds 2 and 3 give grey 128. Any other
     * kind checks the log: grey when m_nLogStartPage is -1, otherwise (128,64,8).
     */
    public void EventEndTextColorCommon(final int kind){

        final ScriptData _pScriptData = ScriptData.instance();

        switch(kind){
        case 1:
            Manuscript.instance().SetColor(96,112,128, 0,0,0);
            break;

        case 2:
            Manuscript.instance().SetColor(128,128,128, 0,0,0);
            break;

        case 3:
            Manuscript.instance().SetColor(128,128,128, 0,0,0);
            break;

        default:
            if(_pScriptData.log.m_nLogStartPage == -1){
                Manuscript.instance().SetColor(128,128,128, 0,0,0);
            }else{
                Manuscript.instance().SetColor(128, 64, 8, 0,0,0);
            }
            break;
        }
    }

    /**
     * Sets the colour after returning from an event page. It matches EventEndTextColorCommon
     * except that the default case is plain grey, with no log check.
     */
    public void EventReturnTextColorCommon(final int kind){

        switch(kind){
        case 1:
            Manuscript.instance().SetColor(96,112,128, 0,0,0);
            break;

        case 2:
            Manuscript.instance().SetColor(128,128,128, 0,0,0);
            break;

        case 3:
            Manuscript.instance().SetColor(128,128,128, 0,0,0);
            break;

        default:
            Manuscript.instance().SetColor(128,128,128, 0,0,0);
            break;
        }
    }

    public int SccodeTip(){

        try{
            final ScriptData pScriptData = ScriptData.instance();

            pScriptData.skipSkipByte();

            // The slot is chosen by the current page index and event index. SccodeTipEnd later
            // fills in the end of the same slot and moves m_nEventIndex on to the next slot.
            final Event.EventPage_t pep = pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex];
            final Event.Event_t pe = pep.e[pScriptData.events.m_nEventIndex];

            // Layout after the length byte: text effect number, two bytes read and dropped, target
            // script number and label string.
            pe.TextEffectNum = pScriptData.read(1);
                           pScriptData.read(2);  // 読み飛ばし
            pe.ScriptNo = pScriptData.read(1);
            pe.LabelStr = pScriptData.readString();

            // Kind 1 marks the slot as a tip. SccodeZap stores 2 and SccodeTrigger stores 3 in the
            // same field.
            pe.Kind = 1;

            pe.SX = Manuscript.instance().GetLocateColumn();
            pe.SY = Manuscript.instance().GetLocateLine();

            // Tip text whose target page is not yet read in the log gets (96,112,128); a read
            // target gets the darker (32,48,64).
            if(!pScriptData.log.IsPageReadInLog(pe.ScriptNo, pe.LabelStr)){
                Manuscript.instance().SetColor(96,112,128, 0,0,0);
            }else{
                Manuscript.instance().SetColor(32,48,64, 0,0,0);
            }

            // Only the first tip on a page stores the return script and label. SccodeTipReturn
            // later uses the values saved on this page.
            if(pScriptData.events.m_nEventIndex == 0){
                pep.SaveScriptNo = pScriptData.GetNowScriptNum();
                pep.SaveLabelStr = pScriptData.GetNowLabelStr();
            }

            // 初めての場合ヘルプを表示
            if((!pScriptData.log.IsReadingLog() || pScriptData.log.IsExitReadingLog()) && ! pScriptData.events.IsChooseEventFirstTime(1) && pScriptData.events.m_pHelpView == null){
                // The help view is created once, in normal play or when leaving replay, when
                // IsChooseEventFirstTime(1) is false and no help view exists yet.
                pScriptData.events.m_pHelpView = HelpView.Create(14, null);
                pScriptData.events.m_pHelpView.DispEnable(true);
                pScriptData.events.m_pHelpView.StartFadeIn();
            }
        }
        catch( final NullPointerException e ){       PUtil.errerStatckDisp( e );}
        catch( final Exception e ){                  PUtil.errerStatckDisp( e );}

        return 0;
    }

    public int SccodeTipEnd(){

        final ScriptData pScriptData = ScriptData.instance();

        try{
            pScriptData.skipSkipByte();

            final int m_nEventIndex = pScriptData.events.m_nEventIndex;
            // A negative page index cannot select a slot, so it is logged and 0 is returned after
            // only the length byte has been consumed.
            if(pScriptData.events.m_nEventPageIndex < 0){
                PUtil.PLog_d("Sccode", "SccodeTipEnd : pScriptData.events.m_nEventPageIndex == " + pScriptData.events.m_nEventPageIndex + "不正値です");
                return 0;
            }
            final Event.EventPage_t pep = pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex];
            final Event.Event_t pe = pep.e[pScriptData.events.m_nEventIndex];

            // The end column and line close the span that SccodeTip opened. When the span wrapped
            // onto another line, SXDiv takes the x of the last line; otherwise it is 0.
            pe.EX = Manuscript.instance().GetLocateColumn();
            pe.EY = Manuscript.instance().GetLocateLine();

            if(pe.EY != pe.SY){
                pe.SXDiv = Manuscript.instance().GetLastLineX();
            }else{
                pe.SXDiv = 0;
            }

            EventEndTextColorCommon(pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex].FromAnyKind);
            // Advancing the index makes the next tip on this page fill a fresh slot.
            pScriptData.events.m_nEventIndex++;
        }
        catch( final NullPointerException e ){       PUtil.errerStatckDisp( e );}
        catch( final Exception e ){                  PUtil.errerStatckDisp( e );}

        return 0;
    }

    public int SccodeTipFlag(){

        // The record is skipped in both branches. Outside log replay 1 is returned so the script
        // stops here; during replay 0 is returned and the script continues.
        boolean _bBlock = false;
        try{
            final ScriptData pScriptData = ScriptData.instance();

            if(!pScriptData.log.IsReadingLog()){
                // スキップしてブロックする
                Sccode.instance().SkipSccode();
                _bBlock = true;
            }else{
                //ログ読み込み中は、ブロックせずスキップ./
                Sccode.instance().SkipSccode();
            }
        }
        catch( final NullPointerException  e ){      PUtil.errerStatckDisp( e );}
        catch( final Exception e ){                  PUtil.errerStatckDisp( e );}

        return _bBlock ? 1 : 0;
    }

    public int SccodeTipReturn(){

        try{
            final ScriptData pScriptData = ScriptData.instance();

            pScriptData.skipSkipByte();

            // With page index 0 or less there is no lower page to return to, so this is logged and
            // 0 is returned before anything is popped.
            if(pScriptData.events.m_nEventPageIndex <= 0){
                PUtil.PLog_e("Sccode", "SccodeTipReturn : pScriptData.events.m_nEventPageIndex == " + pScriptData.events.m_nEventPageIndex + "不正値です");
                return 0;
            }
            // The pre-decrement pops one event page. That page's saved script, label and position
            // become the point to return to.
            final Event.EventPage_t pep = pScriptData.events.m_tEvent[--pScriptData.events.m_nEventPageIndex];

            pScriptData.JumpToLabelStr(pep.SaveScriptNo, pep.SaveLabelStr, true);
            pScriptData.select.m_nPositionSave = pep.SavePosition;

            // Returning turns on log replay, sets text speed 0 and clears the screen, so the page
            // being returned to is rebuilt through the replay path.
            pScriptData.log.EnableReadingLog();

            pScriptData.textController.SetFontPutSpeed(0);

            pScriptData.ClearScreen(true, true);

            pScriptData.events.m_nEventIndex = 0;
            pScriptData.events.m_nEventCursorIndex = 0;

            pScriptData.events.m_nCurrentEventKind = pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex].FromAnyKind;
            // Back at page 0 no event page remains open: event handling is turned off, the kind
            // reset to 0 and state 5 entered.
            if(pScriptData.events.m_nEventPageIndex == 0){
                pScriptData.events.m_bEventActive = false;
                pScriptData.events.m_nCurrentEventKind = 0;
                pScriptData.ChangeState(5);
            }
            EventReturnTextColorCommon(pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex].FromAnyKind);
        }
        catch( final NullPointerException e ){       PUtil.errerStatckDisp( e );}
        catch( final Exception e ){                  PUtil.errerStatckDisp( e );}

        return 0;
    }

    public int SccodeTrigger(){

        try{
            PUtil.PLog_v("Sccode", "SccodeTrigger");
            final ScriptData pScriptData = ScriptData.instance();
            pScriptData.skipSkipByte();

            // Triggers reset the event index to 0, so they use slot 0 of the page every time and a
            // later trigger on the same page overwrites the earlier one.
            pScriptData.events.m_nEventIndex = 0;

            final Event.EventPage_t pep = pScriptData.events.m_tEvent[ pScriptData.events.m_nEventPageIndex ];
            final Event.Event_t pe = pep.e[pScriptData.events.m_nEventIndex];

            // Same record layout as SccodeTip: effect number, two dropped bytes, target script
            // number and label.
            pe.TextEffectNum = pScriptData.read(1);
                           pScriptData.read(2); // 読み飛ばし
            pe.ScriptNo = pScriptData.read(1);
            pe.LabelStr = pScriptData.readString( );
            pe.Kind = 3;

            pe.SX = Manuscript.instance().GetLocateColumn();
            pe.SY = Manuscript.instance().GetLocateLine();

            // Without a text effect, the colour shows read state: unread targets get (96,128,96)
            // and read ones (56,72,56).
            if(pe.TextEffectNum == 0){ /* エフェクトなし */
                if(!pScriptData.log.IsPageReadInLog(pe.ScriptNo, pe.LabelStr)){ // 未読の場合
                    Manuscript.instance().SetColor(96,128,96, 0,0,0); // タグキーワード表示色
                }else{	// 既読の場合
                    Manuscript.instance().SetColor(56,72,56, 0,0,0); // 既読色にする
                }
            }
            else{ /* エフェクトあり */
                // With an effect, only read targets get a colour change; unread text keeps the
                // current colour.
                if(pScriptData.log.IsPageReadInLog(pe.ScriptNo, pe.LabelStr)){ // 既読の場合
                    Manuscript.instance().SetColor(56,72,56, 0,0,0); // 既読色にする
                }

                if( pScriptData.log.IsExitReadingLog() || ! pScriptData.log.IsReadingLog() ){
                    // ログ読み込み中は、エフェクトの設定をスキップします
                    pScriptData.textController.m_nEffectNo    = pe.TextEffectNum - 1;
                    pScriptData.textController.m_nEffectStartIndex    = Manuscript.instance().GetNormalLetterSpriteIndex();
                }
            }

            // Unlike tips, every trigger stores the return point, including the position saved in
            // the select data.
            pep.SaveScriptNo = pScriptData.GetNowScriptNum();
            pep.SaveLabelStr = pScriptData.GetNowLabelStr();
            pep.SavePosition = pScriptData.select.m_nPositionSave;

            PUtil.PLog_d("確認", "ヒントボタン表示");
            // Hides the quick view and posts the two BMDisp notifications; the log line before it
            // names this as showing the hint button.
            AppDelegate_Share.getIns().kachinaController.setHideenQuickView(true);
            NSNotificationCenter.defaultCenter().postNotificationName("notifykachinaViewControllerBMDisp", this, null);
            NSNotificationCenter.defaultCenter().postNotificationName("notifySpecialEpisodeViewControllerBMDisp", this, null);
        }
        catch( final NullPointerException e ){       PUtil.errerStatckDisp( e );}
        catch( final Exception e ){                  PUtil.errerStatckDisp( e );}
        return 0;
    }

    public int SccodeTriggerEnd(){

        try{
            PUtil.PLog_v("Sccode", "SccodeTriggerEnd");
            final ScriptData pScriptData = ScriptData.instance();

            pScriptData.skipSkipByte();

            final int m_nEventIndex = pScriptData.events.m_nEventIndex;

            final Event.EventPage_t pep = pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex];
            final Event.Event_t pe = pep.e[pScriptData.events.m_nEventIndex];

            // Same end bookkeeping as SccodeTipEnd: end column and line, SXDiv for wrapped spans,
            // the closing colour and the next slot.
            pe.EX = Manuscript.instance().GetLocateColumn();
            pe.EY = Manuscript.instance().GetLocateLine();
            if(pe.EY != pe.SY){
                pe.SXDiv = Manuscript.instance().GetLastLineX();
            }else{
                pe.SXDiv = 0;
            }

            EventEndTextColorCommon(pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex].FromAnyKind);
            pScriptData.events.m_nEventIndex++;
        }
        catch( final NullPointerException e ){       PUtil.errerStatckDisp( e );}
        catch( final Exception  e ){                 PUtil.errerStatckDisp( e );}

        return 0;
    }

    /**
     * Unlike SccodeTipFlag this returns 0 in every case, so the script continues after the skip.
     */
    public int SccodeTriggerFlag(){
        Sccode.instance().SkipSccode();
        return 0;
    }

    public int SccodeTriggerReturn(){


        try{
            final ScriptData pScriptData = ScriptData.instance();

            // An open bad-end hint view is faded out and deleted before anything else.
            if(AppDelegate_Share.getIns().badEndHintController != null){
                AppDelegate_Share.getIns().badEndHintController.ActFadeAndDelete();
            }


            // With an external display active and either a non-zero system event kind or an event
            // index below 65, the handler enters state 31 and returns 1 before consuming the
            // length byte.
            if((pScriptData.m_nSystemEventKind != 0 || 65 > pScriptData.m_nSystemEventIndex) && pScriptData.m_bDisplayExternal){
                pScriptData.ChangeState(31);
                return 1;
            }
            pScriptData.skipSkipByte();

            // Pops one event page as SccodeTipReturn does and returns to the script, label and
            // position saved on it.
            final Event.EventPage_t pep = pScriptData.events.m_tEvent[--pScriptData.events.m_nEventPageIndex];

            pScriptData.JumpToLabelStr(pep.SaveScriptNo, pep.SaveLabelStr, true);
            pScriptData.select.m_nPositionSave = pep.SavePosition;

            pScriptData.log.EnableReadingLog();

            pScriptData.textController.SetFontPutSpeed(0);

            // Unlike the tip and zap returns, this path also resets the default text alpha to 128.
            Manuscript.instance().SetDefaultAlpha(128.0f);

            pScriptData.ClearScreen(true, true);

            pScriptData.events.m_nEventIndex = 0;
            pScriptData.events.m_nEventCursorIndex = 0;

            pScriptData.events.m_nCurrentEventKind = pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex].FromAnyKind;
            if(pScriptData.events.m_nEventPageIndex == 0){
                pScriptData.events.m_bEventActive = false;
                pScriptData.events.m_nCurrentEventKind = 0;
            }
            EventReturnTextColorCommon(pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex].FromAnyKind);

            // 戻し処理
            pScriptData.m_pCurrentAccess = pScriptData.m_pSystemEventSaveAccess;
            // The stream access saved when the system event started replaces the current one. The
            // system event is marked active again with kind 0, and both brightness-down flags are
            // cleared.
            pScriptData.m_bSystemEventActive = true;
            pScriptData.m_nSystemEventKind = 0;
            pScriptData.m_bDownBright = false;
            pScriptData.m_bDownBrightZero = false;
        }
        catch( final NullPointerException e){        PUtil.errerStatckDisp( e );}
        catch( final Exception e ){                  PUtil.errerStatckDisp( e );}

        return 0;
    }

    public int SccodeTriggerMap(){
        PUtil.PLog_v("Sccode", "SccodeTriggerMap スペシャルエピソード準備！");
        final ScriptData pScriptData = ScriptData.instance();

        pScriptData.skipSkipByte();

        // After the length byte one more byte is stepped over. The next 16-bit value is the map
        // number counting from 1 and is stored counting from 0, so 1 becomes 0. The 16-bit value
        // after it is read and dropped.
        pScriptData.seek(1);

        pScriptData.events.m_nTriggerMap = pScriptData.read(2) - 1; // マップ番号

        pScriptData.read(2);

        // The current script and label are stored before the target is read, as the place to come
        // back to afterwards.
        pScriptData.events.m_nTriggerMapSaveScriptNo = pScriptData.GetNowScriptNum();
        pScriptData.events.m_pTriggerMapSaveLabelStr = pScriptData.GetNowLabelStr();

        pScriptData.events.m_nTriggerMapScriptNo = pScriptData.read(1);
        pScriptData.events.m_pTriggerMapLabelStr = pScriptData.readString();


        pScriptData.events.m_nTriggerMapCursorIndex = 0;


        // The command-check task is created only in normal play or when leaving replay.
        if(pScriptData.log.IsExitReadingLog() || ! pScriptData.log.IsReadingLog() ){
            PUtil.PLog_v("Sccode", "SccodeTriggerMap スペシャルエピソード作成！");
            pScriptData.events.m_pCommandCheckTask = CommandCheckTask.Create();
        }
        return 0;
    }


    public int SccodeTriggerMapFlag(){
        Sccode.instance().SkipSccode();
        return 0;
    }

    // イベントＺａＰの開始
    public int SccodeZap()
    {

        short variableNum;
        short variableNum1;
        int number;
        int expNum;
        int exp;

        try{
            ScriptData pScriptData = ScriptData.instance();
            pScriptData.skipSkipByte();
            Event.EventPage_t pep = pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex];
            Event.Event_t pe = pep.e[pScriptData.events.m_nEventIndex];

            // Layout after the length byte: text effect number, then a signed 16-bit value that is
            // either a variable number or, below -1, a negated count of conditions.
            pe.TextEffectNum = pScriptData.read(1);
            variableNum = (short)pScriptData.read(2);

            // Conditions here are tagged 112 and 113, the numbers of this command and
            // SccodeZapFlag, for variable-against-number and variable-against-variable tests.
            // Bytes 0 and 1 set the fold mode as in SccodeIfCommon. A value of exactly -1 matches
            // neither branch, so no condition bytes are read and pe.Judgment keeps its previous
            // value.
            if(variableNum < -1){// 負の値のときは複数条件の数
                Boolean result = false;
                exp = 0;

                int if_num = Math.abs(variableNum);
                int sccode;
                for(int if_index=if_num; if_index>0;){
                    switch((sccode = pScriptData.read(1))){
                        case 0:
                            exp = 0;
                            break;

                        case 1:
                            exp = 1;
                            break;

                        case 112:
                            variableNum1 = (short)pScriptData.read(2);
                            expNum = pScriptData.read(1);
                            number = pScriptData.read(2);

                            result = pScriptData.flag.IfResultSet(result,exp,pScriptData.flag.IfExec(variableNum1,expNum,number));
                            if_index--;
                            break;

                        case 113:
                            variableNum1 = (short)pScriptData.read(2);
                            expNum = pScriptData.read(1);
                            variableNum = (short)pScriptData.read(2);

                            result = pScriptData.flag.IfResultSet(result,exp,pScriptData.flag.IfFlagExec(variableNum1,expNum,variableNum));
                            if_index--;
                            break;

                        default:
                            break;
                    }
                }

                if(!result){
                    pe.Judgment = false;
                }else{
                    pe.Judgment = true;
                }

            }else if(variableNum >= 0){
                expNum = pScriptData.read(1);
                number = pScriptData.read(2);

                PUtil.PLog_d("Sccode", "SccodeZap variableNum =" + variableNum + " variableNum =" + variableNum + " number =" + number );
                // A variable number outside 0..2047 (0x800) is logged and the handler returns 0 at
                // once.
                if(!(variableNum >= 0 && variableNum < 0x800)){
                    PUtil.PLog_e("Sccode", "SccodeZap : variableNum == "+variableNum);
                    return 0;
                }

                if(!pScriptData.flag.IfExec(variableNum, expNum, number)){
                    PUtil.PLog_d("Sccode", "SccodeZap Judgment false");
                    pe.Judgment = false;
                }else{
                    PUtil.PLog_d("Sccode", "SccodeZap Judgment true");
                    pe.Judgment = true;
                }
            }
            pe.ScriptNo = pScriptData.read(1);
            pe.LabelStr = pScriptData.readString();

            // A passing condition is narrowed further by IsEnableCurrentRouteOfCharacter for the
            // target label.
            if(pe.Judgment){
                pe.Judgment = pScriptData.IsEnableCurrentRouteOfCharacter(pe.LabelStr);
            }

            // The record ends with a 16-bit target time and a signed 16-bit target flag.
            pe.TargetTime = pScriptData.read(2);
            pe.TargetFlag = (short)pScriptData.read(2);
            pe.Kind = 2;
            pe.SX = Manuscript.instance().GetLocateColumn();
            pe.SY = Manuscript.instance().GetLocateLine();

            // The span colour depends on the variable at TargetFlag + 1100: zero gives
            // (128,88,88), any other value (64,32,32). Example: TargetFlag 5 reads
            // m_sVariable[1105].
            if(pScriptData.flag.m_sVariable[pe.TargetFlag+1100] == 0){
                Manuscript.instance().SetColor(128,88,88, 0, 0, 0);
            }else{
                Manuscript.instance().SetColor( 64,32,32, 0, 0, 0);
            }

            // As with tips, only the first zap on a page stores the return script and label.
            if(pScriptData.events.m_nEventIndex == 0){
                pep.SaveScriptNo = pScriptData.GetNowScriptNum();
                pep.SaveLabelStr = pScriptData.GetNowLabelStr();
            }

            if(!pScriptData.log.IsReadingLog() || pScriptData.log.IsExitReadingLog()){
                pScriptData.events.IsChooseEventFirstTime(2);
            }

        }catch( NullPointerException e0 ){
            PUtil.errerStatckDisp( e0 );
        }catch( Exception e ){
            PUtil.errerStatckDisp( e );
        }
        return 0;
    }

    // イベントＺａＰの終端
    public int SccodeZapEnd()
    {
        try
        {
            ScriptData pScriptData = ScriptData.instance();
            pScriptData.skipSkipByte();
            int m_nEventIndex = pScriptData.events.m_nEventIndex;

            // Same end bookkeeping as SccodeTipEnd: end position, SXDiv for wrapped spans, closing
            // colour, then the next slot.
            Event.EventPage_t pep = pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex];
            Event.Event_t pe = pep.e[pScriptData.events.m_nEventIndex];
            pe.EX = Manuscript.instance().GetLocateColumn();
            pe.EY = Manuscript.instance().GetLocateLine();

            if(pe.EY != pe.SY){
                pe.SXDiv = Manuscript.instance().GetLastLineX();
            }else{
                pe.SXDiv = 0;
            }

            EventEndTextColorCommon(pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex].FromAnyKind);
            pScriptData.events.m_nEventIndex++;

        }catch( NullPointerException e0 ){
            PUtil.errerStatckDisp( e0 );
        }catch( Exception e ){
            PUtil.errerStatckDisp( e );
        }

        return 0;
    }

    /**
     * Skips the record in both cases; returns 1 outside log replay so the script stops, and 0
     * during replay.
     */
    public int SccodeZapFlag()
    {
        int nRetCode = 0;

        try
        {
            ScriptData pScriptData = ScriptData.instance();
            if(!pScriptData.log.IsReadingLog())
            {
            // スキップ　すべて
                instance().SkipSccode();
                nRetCode = 1;

            }else{
                // スキップ　すべて
                instance().SkipSccode();

            }

        }catch( NullPointerException e0 ){
            PUtil.errerStatckDisp( e0 );
        }catch( Exception e ){
            PUtil.errerStatckDisp( e );
        }

        return nRetCode;
    }

    // イベントＺａＰからの戻り
    public int SccodeZapReturn()
    {
        try
        {
            ScriptData pScriptData = ScriptData.instance();
            pScriptData.skipSkipByte();

            // Pops one event page and returns to its saved point as SccodeTipReturn does. It does
            // not reset the alpha and does not change state at page 0.
            Event.EventPage_t pep = pScriptData.events.m_tEvent[--pScriptData.events.m_nEventPageIndex];
            PUtil.PLog_d("Sccode", "SccodeZapReturn : pep == "+pep.SaveLabelStr);
            pScriptData.JumpToLabelStr(pep.SaveScriptNo,pep.SaveLabelStr,true);
            pScriptData.select.m_nPositionSave = pep.SavePosition;

            pScriptData.log.EnableReadingLog();
            pScriptData.textController.SetFontPutSpeed(0);
            pScriptData.ClearScreen(true,true);
            pScriptData.events.m_nEventIndex = 0;
            pScriptData.events.m_nEventCursorIndex = 0;
            pScriptData.events.m_nCurrentEventKind = pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex].FromAnyKind;

            if(pScriptData.events.m_nEventPageIndex == 0){
                pScriptData.events.m_bEventActive = false;
                pScriptData.events.m_nCurrentEventKind = 0;
            }

            EventReturnTextColorCommon(pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex].FromAnyKind);

        }catch( NullPointerException e0 ){
            PUtil.errerStatckDisp( e0 );
        }catch( Exception e ){
            PUtil.errerStatckDisp( e );
        }

        return 0;
    }

    public int SccodeTipPicture()
    {
        ScriptData pScriptData = ScriptData.instance();

        int         wHeaderSize = 2;

        int         wKind = 0;
        int         wLabel,wX,wY,wWidth,wHeight;
        int         wLabel2 = 0;

        Adr          pszLabel = new Adr(32);
        int         fKind = 1;

        // This handler calls no skipSkipByte: the length byte is read directly and, with the
        // 2-byte header size added, kept in wLabel.
        wLabel = pScriptData.read(1) + wHeaderSize;

        // Label format 0 builds the name TIP PICTURE nnnn from the 16-bit number, so 7 gives TIP
        // PICTURE 0007. Formats 1 and 2 copy the material file name for that number. Other formats
        // read no number and leave wLabel2 at 0.
        switch(pScriptData.GetMaterialLabelFormat(wKind)){
            case 0:
                wLabel2 = pScriptData.read(2);
                pszLabel.memset( String.format("TIP PICTURE %04d",wLabel2 ));
                break;

            case 1:
            case 2:/* 直接ファイル名で描画するとき */
                wLabel2 = pScriptData.read(2);

                /* 画像ファイル名を、変数 pszLabel へコピーする */
                pScriptData.GetMaterialFileName(wLabel2, -1).strcpy(pszLabel);
                pszLabel.getStrLen();
                break;
            default:
                break;
        }

        // Width and height are stored at half size and doubled here. Example: x 100 and a stored
        // width of 50 give a width of 100 and a right collision margin of 200.
        wX = pScriptData.read(2);
        wY = pScriptData.read(2);
        wWidth = pScriptData.read(2);
        wWidth *= 2;
        wHeight = pScriptData.read(2);
        wHeight*= 2;

        /* マージンコントロールに渡す */
        pScriptData.textController.SetLeftCollisionMargin(wX);
        pScriptData.textController.SetTopCollisionMargin(wY);
        pScriptData.textController.SetRightCollisionMargin(wX + wWidth);
        pScriptData.textController.SetBottomCollisionMargin(wY + wHeight);

        // The tip task gets kind 1 and the same box that was given to the collision margins, and
        // then real-time margin control is switched on.
        pScriptData.m_pEventMaterialTask = TipTask.Create(fKind,wLabel2,pszLabel,wX,wY,wWidth,wHeight,null);
        pScriptData.textController.EnableRealTimeMarginControl();

        return 0;
    }

    public int SccodeTipMovie()
    {
        ScriptData pScriptData = ScriptData.instance();

        int         wKind = 2;
        int         wLabel = 0;
        int         wX,wY,wWidth,wHeight;
        Adr          pszLabel = new Adr(32);

        pScriptData.skipSkipByte();

        switch(pScriptData.GetMaterialLabelFormat(1))
        {
            case 0:
                wLabel = pScriptData.read(2);
                pszLabel.memset( String.format("TIP MOVIE %04d",wLabel ));
                break;
            case 1:
            case 2:/* 直接ファイル名で描画するとき */
                wLabel = pScriptData.read(2);

                /* 画像ファイル名を、変数 pszLabel へコピーする */
                pScriptData.GetMaterialFileName(wLabel, -1).strcpy(pszLabel);
                pszLabel.getStrLen();
                break;
            default:
                break;
        }

        // Height gets 48 added before doubling, and the bottom margin takes 52 off again. Example:
        // y 40 and a stored height of 100 give a height of 296 and a bottom margin of 40 + 296 -
        // 52 = 284.
        wX = pScriptData.read(2);
        wY = pScriptData.read(2);
        wWidth = pScriptData.read(2);
        wWidth *= 2;
        wHeight = pScriptData.read(2);
        wHeight += 48;
        wHeight *= 2;

        /* マージンコントロールに渡す */
        pScriptData.textController.SetLeftCollisionMargin(wX);
        pScriptData.textController.SetTopCollisionMargin(wY);
        pScriptData.textController.SetRightCollisionMargin(wX + wWidth);
        pScriptData.textController.SetBottomCollisionMargin(wY + wHeight - 52);
        pScriptData.textController.EnableRealTimeMarginControl();

        // The task gets kind 2 for a movie. The label format for this command was looked up with
        // kind 1, where SccodeTipPicture passes 0 and SccodeTipSe passes 3.
        pScriptData.m_pEventMaterialTask = TipTask.Create(wKind,wLabel,pszLabel,wX,wY,wWidth,wHeight,null);

        return 0;
    }


    public int SccodeTipSe()
    {
        ScriptData pScriptData = ScriptData.instance();

        int         wKind = 3;
        int         wLabel,wX,wY,wWidth,wHeight,wLabel2;
        Adr          pszLabel = new Adr(32);

        pScriptData.skipSkipByte();

        switch(pScriptData.GetMaterialLabelFormat(wKind))
        {
            case 0:
                wLabel = pScriptData.read(2);
                pszLabel.memset( String.format("TIP SE %04d",wLabel));
                break;
            case 1:
            case 2:/* 直接ファイル名で描画するとき */
                wLabel2 = pScriptData.read(2);

                /* ファイル名を、変数 pszLabel へコピーする */
                pScriptData.GetMaterialFileName(wLabel2, -1).strcpy(pszLabel);
                pszLabel.getStrLen();
                break;
            default:
                break;
        }
        // Width and height are used as read, without doubling. No task is created; only the
        // collision margins are set.
        wX = pScriptData.read(2);
        wY = pScriptData.read(2);
        wWidth = pScriptData.read(2);
        wHeight = pScriptData.read(2);

        /* マージンコントロールに渡す */
        pScriptData.textController.SetLeftCollisionMargin(wX);
        pScriptData.textController.SetTopCollisionMargin(wY);
        pScriptData.textController.SetRightCollisionMargin(wX + wWidth);
        pScriptData.textController.SetBottomCollisionMargin(wY + wHeight);
        pScriptData.textController.EnableRealTimeMarginControl();

        return 0;
    }

    /**********************************************************************
    *
    *	目的：	小見出し開始
    *
    **********************************************************************/
    public int SccodeTipTitleIn()
    {
        ScriptData pScriptData = ScriptData.instance();
        Manuscript pManuscript = Manuscript.instance();

        pScriptData.skipSkipByte();

        Event.EventPage_t pep = pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex];
        Event.Event_t pe = pep.e[pScriptData.events.m_nEventIndex];
        // Only the low two bits are kept, so the icon kind is 0 to 3; a stored 6 gives 2.
        pe.IconKind = pScriptData.read(1)&3;

        pScriptData.m_pEventTask.IconDispOn(pe.IconKind);

        /* 原稿フォント設定 */
        pManuscript.SetTopMargin(0);
        // Margins go to 0 and the cursor to (208, 32) for the heading, in black with a white
        // second colour. SccodeTipTitleOut restores margins, spacing and ruby offset from the text
        // controller.
        pManuscript.SetLeftMargin(0);
        pManuscript.LocateX(208);
        pManuscript.LocateY(32);
        pManuscript.SetRubyYOfs('\uffe0');
        pManuscript.SetColor(0, 0, 0, 255, 255, 255);

        return 0;
    }

    /**********************************************************************
    *
    *	目的：	小見出し終了
    *
    **********************************************************************/
    public int SccodeTipTitleOut()
    {
        ScriptData pScriptData = ScriptData.instance();
        pScriptData.skipSkipByte();

        /* 原稿フォント設定を戻す */
        Manuscript.instance().SetColor(96, 112, 128, 0, 0, 0);
        pScriptData.textController.resumeMargin();
        pScriptData.textController.resumeLetterSpace();
        pScriptData.textController.resumeLineSpace();
        pScriptData.textController.resumeRubyYOfs();

        // After the stored settings are restored, the cursor goes home and then to the stored left
        // margin at y 128.
        Manuscript.instance().GoHome();
        Manuscript.instance().LocateX(pScriptData.textController.GetLeftMargin());
        Manuscript.instance().LocateY(128);
        return 0;
    }

    // ＥＮＤＩＮＧ到達
    public int SccodeEnding()
    {
        int             nRetCode  = 0;
        int             nKind     = 0,
                        nNum      = 0;
        try
        {
            ScriptData pScriptData = ScriptData.instance();

            // During a demo the whole record is skipped and 0 returned, so no ending flag or label
            // is recorded.
            if(!pScriptData.IsPlayingDemo()) //DEMO中はエンディングに達したことにしない
            {
            // Layout: one byte of ending kind, then a 16-bit ending number.
            pScriptData.skipSkipByte();
            // ＥＮＤＩＮＧ番号の種類
            nKind = pScriptData.read(1);
            // ＥＮＤＩＮＧ番号
            nNum = pScriptData.read(2);

            NSNotificationCenter.defaultCenter().postNotificationName(
                "notifykachinaViewControllerBMBack", this, null);

            NSNotificationCenter.defaultCenter().postNotificationName(
                "notifySpecialEpisodeViewControllerBMBack", this, null);

            // Ending numbers 92 and 93 also set variables 553 and 551 to 1, before the usual
            // ending flag.
            switch( nNum )
            {
            case 92:
                pScriptData.flag.FlagSetVariable( 553, 1 );
                break;
            case 93:
                pScriptData.flag.FlagSetVariable( 551, 1 );
                break;
            default:
                break;
            }
            // The number counts from 1; after subtracting 1 it must lie in 0..2047. Example:
            // ending 5 sets the flag at m_nFlagEndingTop + 4, while ending 0 becomes -1 and is
            // only logged.
            nNum -= 1;
            // 正当値チェック
            if( 0<=nNum && nNum<2048 )
            {
                // ＦＬＡＧの立つ場所
                pScriptData.flag.FlagSetVariable( pScriptData.flag.m_nFlagEndingTop + nNum, 1 );    // 結末分立てる


                pScriptData.m_nLastEndingKind = nKind;
                pScriptData.m_nLastEndingNum  = nNum;
                PUtil.PLog_v("Sccode", "SccodeEnding : PageLabel0  "+pScriptData.GetNowLabelStr().getString());
                // The current page label, up to 32 bytes, is copied into m_aLastEndingPageLabel
                // along with the kind and number.
                pScriptData.GetNowLabelStr().memcpy( pScriptData.m_aLastEndingPageLabel, 32 );
                PUtil.PLog_v("Sccode", "SccodeEnding : PageLabel1  "+pScriptData.m_aLastEndingPageLabel.getString());

                // In normal play the label is marked read. When leaving replay, replay is returned
                // from; otherwise state 9 is entered. Each of these paths returns 1.
                if( !pScriptData.log.IsReadingLog() )
                {
                    // 既読にする
                    pScriptData.log.SetAlreadyRead( pScriptData.GetNowLabelNum() );
                }
                else
                {
                    if( pScriptData.log.IsExitReadingLog() )
                    {
                        // 本編に戻る
                        pScriptData.log.ReturnReadinLog();
                    }
                    else
                    {
                        pScriptData.ChangeState( 9 );
                    }
                }
                nRetCode = 1;
            }
            else
            {
                PUtil.PLog_e("Sccode", "Ending : "+"num == "+nNum+ "不正値です");
            }
            }else{
                // スキップ　すべて
                instance().SkipSccode();
            }
        }catch( NullPointerException e0 ){
            PUtil.errerStatckDisp( e0 );
        }catch( Exception e ){
            PUtil.errerStatckDisp( e );
        }
        return ( nRetCode );
    }

    public int SccodeStaffroll()
    {
        try
        {
            ScriptData pScriptData = ScriptData.instance();
            pScriptData.skipSkipByte();

            // スタッフロールの種類
            int nNum = pScriptData.read(1);
            // Layout: one byte of staff roll kind and a 16-bit frame value, passed with the
            // current font shadow to Staffroll2.Create.
            int nFlame = pScriptData.read(2);
            // スタッフロールを実行する
            Staffroll2.Create( nNum, nFlame, Manuscript.instance().GetLpFontFrame().GetFontShadow(), null );

            // Brightness is set to 1.0 unless the current character index is 7. The quick menu
            // back action runs in both cases.
            if(pScriptData.GetCurrentCharacterIndex()!=7){
                    GraphicsSetting.SetBrightness( 1.0f );
            }
            AppDelegate_Share.getIns().kachinaController.actQMBack();

        }catch( NullPointerException e0 ){
            PUtil.errerStatckDisp( e0 );
        }catch( Exception e ){
            PUtil.errerStatckDisp( e );
        }
        return 0;
    }

    public int SccodeStaffrollSync()
    {
        ScriptData pScriptData = ScriptData.instance();
        int         nRetCode  = 0;
        // While the staff roll is running only the code byte has been consumed, so seek(-1) puts
        // it back and 1 is returned. Once it has ended the record is skipped and 0 returned.
        if( Staffroll2.StaffrollStatusChk())
        {
            pScriptData.seek(-1);
            nRetCode = 1;
        }else{
            instance().SkipSccode();
        }

        return ( nRetCode );
    }

    public int SccodeStaffrollOff()
    {
        // スキップ　すべて
        instance().SkipSccode();
        return 0;
    }

    // ＦＬＡＧＯＮ
    public int SccodeFlagOn()
    {

        try
        {
            ScriptData pScriptData = ScriptData.instance();
            // Skipped only while the log is replayed and not being left. When leaving replay the
            // flag is still written.
            if(!pScriptData.log.IsExitReadingLog() && pScriptData.log.IsReadingLog())
            {
                // スキップ　すべて
                instance().SkipSccode();

            }else{

                pScriptData.skipSkipByte();
                // Layout: a 16-bit flag number after the length byte; the variable is then set to
                // 1.
                int nFlag = pScriptData.read(2);

                pScriptData.flag.FlagGetVariable( nFlag );    // ここでフラグの中身確認！！
                pScriptData.flag.FlagSetVariable( nFlag, 1);

                // The position after the record is saved as the page position. When
                // IsExecFlagRouteSearch is true for this flag, the character route is searched
                // again, but not during replay.
                pScriptData.log.SetCurrentPagePosSave(pScriptData.seek(0));
                if(pScriptData.log.IsExecFlagRouteSearch(nFlag) && !pScriptData.log.IsReadingLog())
                {
                    pScriptData.ResearchCurrentRouteOfCharacterTypeA(false);
                }
            }

        }catch( NullPointerException e0 ){
            PUtil.errerStatckDisp( e0 );
        }catch( Exception e ){
            PUtil.errerStatckDisp( e );
        }
        return 0;
    }

    // ＦＬＡＧＯＦＦ
    public int SccodeFlagOff()
    {
        ScriptData pScriptData = ScriptData.instance();
        if(!pScriptData.log.IsExitReadingLog() && pScriptData.log.IsReadingLog())
        {
            // スキップ　すべて
            instance().SkipSccode();
        }else{
            pScriptData.skipSkipByte();
            int nFlag = pScriptData.read(2);

            pScriptData.flag.FlagGetVariable( nFlag );    // ここでフラグの中身確認！！
            pScriptData.flag.FlagSetVariable( nFlag, 0 );

            pScriptData.log.SetCurrentPagePosSave(pScriptData.seek(0));
            if(pScriptData.log.IsExecFlagRouteSearch(nFlag) && !pScriptData.log.IsReadingLog())
            {
                pScriptData.ResearchCurrentRouteOfCharacterTypeA(false);
            }
        }

        return 0;
    }

    // ＣＯＵＮＴＥＲ 演算
    public int SccodeCounter()
    {
        int variableNum, srcVariableNum2, expNum;
        ScriptData pScriptData = ScriptData.instance();

        pScriptData.skipSkipByte();
        variableNum = pScriptData.read(2);
        expNum = pScriptData.read(1);
        srcVariableNum2 = pScriptData.read(2);

        // Layout: 16-bit target variable, operator byte, 16-bit operand, handed to FlagCalcNumber.
        pScriptData.flag.FlagCalcNumber(variableNum,expNum,srcVariableNum2);

        return 0;
    }

    // ＣＯＵＮＴＥＲ　ＣＯＵＮＴＥＲ 演算
    public int SccodeCounterCounter()
    {
        int variableNum, srcVariableNum2, expNum;

        ScriptData pScriptData = ScriptData.instance();
        pScriptData.skipSkipByte();
        variableNum = pScriptData.read(2);
        expNum = pScriptData.read(1);
        srcVariableNum2 = pScriptData.read(2);

        // Same layout as SccodeCounter, but handed to FlagCalcVariable.
        pScriptData.flag.FlagCalcVariable(variableNum,expNum,srcVariableNum2);

        return 0;
    }

    // ＦＯＮＴフォントスタイル再生成
    public int SccodeFont()
    {
        ScriptData pScriptData = ScriptData.instance();
        pScriptData.skipSkipByte();

        int nNum = pScriptData.read(1);
        int nSize = pScriptData.read(2);

        // Layout: style byte and 16-bit size, applied to the manuscript only. SccodeFontResume
        // goes back to the values stored by SccodeFontDefault.
        Manuscript.instance().SetFontProperty( nNum, nSize);

        return 0;
    }

    // ＳＰＥＥＤ
    public int SccodeSpeed()
    {
        ScriptData pScriptData = ScriptData.instance();
        if(!pScriptData.log.IsReadingLog())
        {
            pScriptData.skipSkipByte();
            int nSpeed = pScriptData.read(1);
             // During read-skip a speed is applied only when it is 1 or less, so slower speeds are
             // ignored while skipping. Outside read-skip any value is applied.
             if(!pScriptData.IsReadedSkip() || 1 >= nSpeed){/* スキップ中でないか、高速のとき */
                pScriptData.textController.SetFontPutSpeed(nSpeed);
             }
        }else{
            // スキップ　すべて
             instance().SkipSccode();
        }

        return 0;
    }

    // ＳＰＥＥＤデフォルト
    public int SccodeSpeedDefault()
    {
        int nSpeed;
        ScriptData pScriptData = ScriptData.instance();
        if(!pScriptData.log.IsReadingLog()){
            pScriptData.skipSkipByte();
            nSpeed = pScriptData.read(1);
            // The value is stored as the default put speed and also applied at once.
            pScriptData.textController.SetPutSpeed(nSpeed);
            pScriptData.textController.SetFontPutSpeed(nSpeed);
        }else{
            // スキップ　すべて
            instance().SkipSccode();
        }

        return 0;
    }

    // ＳＰＥＥＤリセット
    public int SccodeSpeedResume()
    {
        ScriptData pScriptData = ScriptData.instance();
        if(!pScriptData.log.IsReadingLog()){
            pScriptData.skipSkipByte();
            pScriptData.textController.resumeFontPutSpeed();
        }else{
            // スキップ　すべて
            instance().SkipSccode();
        }
        return 0;
    }

    // ＦＯＮＴデフォルト
    public int SccodeFontDefault()
    {
        ScriptData pScriptData = ScriptData.instance();

        pScriptData.skipSkipByte();

        int nNum = pScriptData.read(1);
        int nSize = pScriptData.read(2);
        PUtil.PLog_v("Sccode", "SccodeFontDefault : "+nNum+"  H:"+nSize);

        // Style and height are stored in the text controller. SccodeFontResume and SccodePage read
        // them back from there.
        pScriptData.textController.SetFontStyle(nNum);
        pScriptData.textController.SetFontHeight(nSize);

        Manuscript.instance().SetFontProperty( nNum, nSize);

        return 0;
    }

    // ＦＯＮＴリセット
    public int SccodeFontResume()
    {
        int		nNum, nSize;

        ScriptData pScriptData = ScriptData.instance();

        pScriptData.skipSkipByte();

        // Nothing is read from the record; the stored defaults are reapplied.
        nNum  = pScriptData.textController.GetFontStyle();
        nSize = pScriptData.textController.GetFontHeight();

        Manuscript.instance().SetFontProperty( nNum, nSize);

        return 0;
    }

    // ＦＯＮＴ　ＯＵＴＬＩＮＥ　ＯＦＦ
    public int SccodeFontOutlineOffIn()
    {
        ScriptData pScriptData = ScriptData.instance();
        // Only the length byte is consumed; the outline-off pair changes nothing else here.
        pScriptData.skipSkipByte();

        return 0;
    }

    public int SccodeFontOutlineOffOut()
    {
        ScriptData pScriptData = ScriptData.instance();
        pScriptData.skipSkipByte();

        return 0;
    }

    // ＩＦ
    public int SccodeIf()
    {
        ScriptData pScriptData = ScriptData.instance();

        // When a page-link branch check is running outside any call or thread, reaching an IF
        // marks the branch as passed. The jump commands then set bit 0 in the page's log data.
        if(pScriptData.m_bPageLinkBranchCheck && !pScriptData.call.IsActive() && !pScriptData.thread.IsActive() ){
            pScriptData.m_bPageLinkBranchPass = true;
        }

        pScriptData.skipSkipByte();
        // instance() is static, so this is the shared object. SccodeIfCommon reads the record
        // after the length byte consumed above.
        this.instance().SccodeIfCommon();
        return 0;
    }

    // ＩＦＦＬＡＧＣＯＵＮＴＥＲ
    public int SccodeIfFlag(){
        ScriptData pScriptData = ScriptData.instance();
        if(pScriptData.m_bPageLinkBranchCheck && !pScriptData.call.IsActive() && !pScriptData.thread.IsActive() ){
            pScriptData.m_bPageLinkBranchPass = true;
        }

        pScriptData.skipSkipByte();
        this.instance().SccodeIfFlagCommon();
        return 0;
    }
	
	public int SccodeChapterJump()
	{		
		ScriptData pScriptData = ScriptData.instance();
		int nToScriptNum;
		Adr szToLabel;
        boolean blResult = false;

		// After a still-new-page the jump is put off. The label is marked read, the stream goes
		// back one byte to this code byte and that position is saved, state 9 is entered and the
		// flag cleared. The next pass then runs the command again without the flag.
		if( pScriptData.IsEnableStillNewPage() )
		{
			pScriptData.log.SetAlreadyRead( pScriptData.GetNowLabelNum() );
			pScriptData.seek(-1);
			pScriptData.select.m_nPositionSave = pScriptData.seek(0);
			pScriptData.ChangeState( 9 );
			pScriptData.EnableStillNewPage( false );
			return( 1 );
		}
        else
        {
            Log428.ScriptScenarioLogData_t pLogData = pScriptData.log.GetLogDataAddress( pScriptData.GetNowLabelNum() );	// 現在ラベルログデータのアドレスを得る
            // With both page-link flags set, bit 0 of AlreadyPassedCondition records that this
            // page was left through a passed branch.
            if( pScriptData.m_bPageLinkBranchCheck == true && pScriptData.m_bPageLinkBranchPass == true )   // フラグが ON になったらページリンク・分岐条件としてログを更新する
                pLogData.AlreadyPassedCondition |= 1;
        }

		pScriptData.skipSkipByte();
		nToScriptNum = pScriptData.read(1);
		szToLabel = pScriptData.readString();

		// In a demo the jump gets true as third argument and no route data is touched. A failed
		// jump enters state 1 and returns 1.
		if( pScriptData.IsPlayingDemo() )
		{
			blResult = pScriptData.JumpToLabelStr( nToScriptNum, szToLabel, true );
			if( !blResult )
			{
				pScriptData.ChangeState( 1 );
				return( 1 );
			}
			pScriptData.preload.Enable();
			pScriptData.preload.PositionSet( pScriptData.m_pCurrentAccess );
		}
		else
		{
			// In normal play the forward route is deleted before the jump. After a successful jump
			// the event passage point and the preload position are set.
			if( !pScriptData.log.IsReadingLog() )
				pScriptData.log.DeleteForWardCurrentRoute();

			blResult = pScriptData.JumpToLabelStr( nToScriptNum, szToLabel, false );
			if( !blResult )
			{
				pScriptData.ChangeState( 1 );
				return( 1 );
			}

			if( !pScriptData.log.IsReadingLog() )
			{
				Flow_Box_Make.BoxEventPassageSet( szToLabel );	// イベント回想の通過点セット	
				pScriptData.preload.Enable();
				pScriptData.preload.PositionSet( pScriptData.m_pCurrentAccess );
			}
        }
		return( 0 );
	}

	public int SccodeJump()
	{
		ScriptData pScriptData = ScriptData.instance();
		int nToScriptNum;
		Adr szToLabel;
        boolean blResult = false, bFlag = false;

		if( pScriptData.IsEnableStillNewPage() )
		{
			pScriptData.log.SetAlreadyRead( pScriptData.GetNowLabelNum() );
			pScriptData.seek(-1);
			pScriptData.select.m_nPositionSave = pScriptData.seek(0);
			pScriptData.ChangeState( 9 );
			pScriptData.EnableStillNewPage( false );
			return( 1 );
		}
        else
        {
            Log428.ScriptScenarioLogData_t pLogData = pScriptData.log.GetLogDataAddress( pScriptData.GetNowLabelNum() );	// 現在ラベルログデータのアドレスを得る
            if( pScriptData.m_bPageLinkBranchCheck == true && pScriptData.m_bPageLinkBranchPass == true )   // フラグが ON になったらページリンク・分岐条件としてログを更新する
                pLogData.AlreadyPassedCondition |= 1;
        }

		pScriptData.skipSkipByte();
		nToScriptNum = pScriptData.read(1);
		szToLabel = pScriptData.readString();

		// bFlag is true only in a demo. Outside a demo, and outside replay, the forward route is
		// deleted before jumping.
		if( pScriptData.IsPlayingDemo() )
			bFlag = true;
		else if( !pScriptData.log.IsReadingLog() )
			pScriptData.log.DeleteForWardCurrentRoute();
		
        blResult = pScriptData.JumpToLabelStr( nToScriptNum, szToLabel, bFlag );
		if( !blResult )
		{
			pScriptData.ChangeState( 1 );
			return( 1 );
		}
		
		if( !pScriptData.log.IsReadingLog() )
		{
			Flow_Box_Make.BoxEventPassageSet( szToLabel );	// イベント回想の通過点セット
			pScriptData.preload.Enable();
			pScriptData.preload.PositionSet( pScriptData.m_pCurrentAccess );

			// When the label now reached is a confluence point in the log, the character route is
			// searched again.
			if( pScriptData.log.CheckConfluence( pScriptData.GetNowLabelNum() ) )
				pScriptData.ResearchCurrentRouteOfCharacterTypeB( false, false );
		}
		return( 0 );
	}

	public int SccodeLinkJump()
	{
		try {
		
			ScriptData pScriptData = ScriptData.instance();
			int nToScriptNum;
			Adr szToLabel;
            boolean blResult = false;
            
			if( pScriptData.IsEnableStillNewPage() )
			{
				pScriptData.log.SetAlreadyRead( pScriptData.GetNowLabelNum() );
				pScriptData.seek(-1);
				pScriptData.select.m_nPositionSave = pScriptData.seek(0);
				pScriptData.ChangeState( 9 );
				pScriptData.EnableStillNewPage( false );
				return( 1 );
			}
	        else
	        {
                Log428.ScriptScenarioLogData_t pLogData = pScriptData.log.GetLogDataAddress( pScriptData.GetNowLabelNum() );
	            if( pScriptData.m_bPageLinkBranchCheck == true && pScriptData.m_bPageLinkBranchPass == true )   // フラグが ON になったらページリンク・分岐条件としてログを更新する
	                pLogData.AlreadyPassedCondition |= 1;
	        }


			pScriptData.skipSkipByte();
			nToScriptNum = pScriptData.read(1);
			szToLabel = pScriptData.readString();

			// Same as SccodeJump except that false is passed as third argument in every case and
			// there is no demo branch. Exceptions are logged and 0 is returned.
			blResult = pScriptData.JumpToLabelStr( nToScriptNum, szToLabel, false );
			if( !blResult )
			{
				pScriptData.ChangeState( 1 );
				return( 1 );
			}
			
			if( !pScriptData.log.IsReadingLog() )
			{
				Flow_Box_Make.BoxEventPassageSet( szToLabel );	// イベント回想の通過点セット				
				pScriptData.preload.Enable();
				pScriptData.preload.PositionSet( pScriptData.m_pCurrentAccess );
				if( pScriptData.log.CheckConfluence( pScriptData.GetNowLabelNum() ) )
					pScriptData.ResearchCurrentRouteOfCharacterTypeB( false, false );
			}
			
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}

		return( 0 );
	}
	
	
	public int SccodeNoLinkJump()
	{
		try {
			ScriptData pScriptData = ScriptData.instance();
			int nToScriptNum;
			Adr szToLabel;
            boolean blResult = false;
            
			// There is no still-new-page deferral here; the page-link bit is recorded at once, and
			// the jump passes true as third argument.
			Log428.ScriptScenarioLogData_t pLogData = pScriptData.log.GetLogDataAddress( pScriptData.GetNowLabelNum() );	// 現在ラベルログデータのアドレスを得る
            if( pScriptData.m_bPageLinkBranchCheck == true && pScriptData.m_bPageLinkBranchPass == true )   // フラグが ON になったらページリンク・分岐条件としてログを更新する
                pLogData.AlreadyPassedCondition |= 1;
			
			pScriptData.skipSkipByte();
			nToScriptNum = pScriptData.read(1);
			szToLabel = pScriptData.readString();


			blResult = pScriptData.JumpToLabelStr( nToScriptNum, szToLabel, true );
			if( !blResult )
			{
				pScriptData.ChangeState( 1 );
				return( 1 );
			}
			
			if( !pScriptData.log.IsReadingLog() )
			{
				Flow_Box_Make.BoxEventPassageSet( szToLabel );	// イベント回想の通過点セット
				pScriptData.preload.Enable();
				pScriptData.preload.PositionSet( pScriptData.m_pCurrentAccess );
                // After a jump decided by a selection, the confluence search is left out and
                // m_bDecideSelectJump is cleared, so the flag affects only one jump.
                if( pScriptData.select.m_bDecideSelectJump == false )
                {
                    if( pScriptData.log.CheckConfluence( pScriptData.GetNowLabelNum() ) )
                        pScriptData.ResearchCurrentRouteOfCharacterTypeB( false, false );
                }
                else
                    pScriptData.select.m_bDecideSelectJump = false;
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}

		return( 0 );
	}


	public int SccodeManualJump()
	{
		try
		{
			ScriptData pScriptData = ScriptData.instance();
			int 	iScriptNo;
			int	iScriptPos;
			
			// After a name script started by SccodeName, this returns to the saved script number
			// and position and clears the name flag.
			if( pScriptData.name.name_print_flag )
			{
				pScriptData.skipSkipByte();
				
				pScriptData.name.name_print_flag = false;
				pScriptData.jumpToPosition( pScriptData._scriptNum, pScriptData._scriptPos);
			}
			else if( pScriptData.IsState( 7 ) )
			{
				// In state 7, while choices are being printed, the sprite start indices saved by
				// SccodeHook are stored for the current choice. The stream then jumps to that
				// choice's label and the pushed text position is popped.
				pScriptData.skipSkipByte();
				
				PUtil.PLog_d("Sccode", "SccodeManualJump SetMojiId:"+pScriptData.select.m_nNormalSpriteIndexStartSave+"  Index:"+pScriptData.select.m_nPrintIndex);
		
				// 飛び先に行く前にここで選択肢の位置を保存する。
				pScriptData.select.m_nNormalSpriteIndexStart[pScriptData.select.m_nPrintIndex] = pScriptData.select.m_nNormalSpriteIndexStartSave;
				pScriptData.select.m_nRubySpriteIndexStart[pScriptData.select.m_nPrintIndex] = pScriptData.select.m_nRubySpriteIndexStartSave;
				pScriptData.select.m_nHomeX[pScriptData.select.m_nPrintIndex] = Manuscript.instance().GetLocateX();;
			
		        iScriptNo = pScriptData.select.m_nJumpScriptNo[pScriptData.select.m_nPrintIndex];

		        iScriptPos = pScriptData.GetPosition( iScriptNo, pScriptData.select.m_pJumpLabelStr[pScriptData.select.m_nPrintIndex] );
		        
				pScriptData.jumpToPosition( iScriptNo, iScriptPos );
				
				pScriptData.select.PopSelectionTextPosition();
				
				// When the choice mask is shown: in normal play choices after the first start a
				// mask with true, the first with false. During replay the last selected choice
				// gets false and the others true; m_nLastSelection counts from 1, so 2 gives false
				// for print index 1.
				if( pScriptData.select.m_bSelectCannotBackShow == false )
				{
					if( !pScriptData.log.IsReadingLog() )
					{
						if( pScriptData.select.m_nPrintIndex > 0 )
						{
							Manuscript.instance().GetLpFontFrame().StartSelectMask( true );
						}
						else
						{
							Manuscript.instance().GetLpFontFrame().StartSelectMask( false );
						}
					}
					else			// スキップ中
					{
						if( pScriptData.select.m_nLastSelection - 1 == pScriptData.select.m_nPrintIndex )
						{
							Manuscript.instance().GetLpFontFrame().StartSelectMask( false );
						}
						else
						{
							Manuscript.instance().GetLpFontFrame().StartSelectMask( true );
						}
					}
				}
			}
			else
			{
				instance().SkipSccode();
			}
		} catch(NullPointerException e0) {
			PUtil.errerStatckDisp(e0);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}

	public int SccodeMarginLeft()
	{
		int nParam;
		ScriptData pScriptData = ScriptData.instance();
		
		pScriptData.skipSkipByte();
		
		// Margin and spacing values are read as 4 bytes. The plain forms set only the manuscript;
		// the Default forms also store the value in the text controller, where the resume calls
		// read it back.
		nParam = pScriptData.read(4);
		
		Manuscript.instance().SetLeftMargin(nParam);
		
		return 0;
	}

	public int SccodeMarginLeftDefault()
	{
		ScriptData pScriptData = ScriptData.instance();
		int nParam;
		
		pScriptData.skipSkipByte();
		
		nParam = pScriptData.read(4);

		// Storing the default in the text controller is what lets SccodeTipTitleOut restore it
		// through resumeMargin.
		pScriptData.textController.SetLeftMargin( nParam );
		Manuscript.instance().SetLeftMargin( nParam );
		
		return 0;
	}

	public int SccodeMarginRight()
	{
		ScriptData pScriptData = ScriptData.instance();
		int nParam;
		
		pScriptData.skipSkipByte();
		
		nParam = pScriptData.read(4);

		Manuscript.instance().SetRightMargin( nParam );		

		return 0;
	}

	public int SccodeMarginRightDefault()
	{
		ScriptData pScriptData = ScriptData.instance();
		int nParam;
		
		pScriptData.skipSkipByte();
		
		nParam = pScriptData.read(4);

		pScriptData.textController.SetRightMargin( nParam );		
		Manuscript.instance().SetRightMargin( nParam );		

		return 0;
	}

	public int SccodeMarginTop()
	{
		ScriptData pScriptData = ScriptData.instance();
		int nParam;

		pScriptData.skipSkipByte();
		
		nParam = pScriptData.read(4);

		Manuscript.instance().SetTopMargin(nParam);
		
		return 0;
	}

	public int SccodeMarginTopDefault()
	{
		ScriptData pScriptData = ScriptData.instance();
		int nParam;
		
		pScriptData.skipSkipByte();
		
		nParam = pScriptData.read(4);

		pScriptData.textController.SetTopMargin( nParam );		
		Manuscript.instance().SetTopMargin( nParam );		

		return 0;
	}

	public int SccodeMarginBottom()
	{
		ScriptData pScriptData = ScriptData.instance();
		int nParam;

		pScriptData.skipSkipByte();
		
		nParam = pScriptData.read(4);

		Manuscript.instance().SetBottomMargin(nParam);
		
		return 0;
	}

	public int SccodeMarginBottomDefault()
	{
		ScriptData pScriptData = ScriptData.instance();
		int nParam;
		
		pScriptData.skipSkipByte();
		
		nParam = pScriptData.read(4);

		pScriptData.textController.SetBottomMargin( nParam );		
		Manuscript.instance().SetBottomMargin( nParam );		

		return 0;
	}

	public int SccodeLetterSpace()
	{
		ScriptData pScriptData = ScriptData.instance();
		int nParam;

		pScriptData.skipSkipByte();
		
		nParam = pScriptData.read(4);

		Manuscript.instance().SetLetterSpace( nParam );		
		
		return 0;
	}

	public int SccodeLetterSpaceDefault()
	{
		ScriptData pScriptData = ScriptData.instance();
		int nParam;
		
		pScriptData.skipSkipByte();
		
		nParam = pScriptData.read(4);

		pScriptData.textController.SetLetterSpace( nParam );		
		Manuscript.instance().SetLetterSpace( nParam );		

		return 0;
	}

	public int SccodeLineSpace()
	{
		ScriptData pScriptData = ScriptData.instance();
		int nParam;

		pScriptData.skipSkipByte();
		
		nParam = pScriptData.read(4);

		Manuscript.instance().SetLineSpace( nParam );		
		
		return 0;
	}

	public int SccodeLineSpaceDefault()
	{
		ScriptData pScriptData = ScriptData.instance();
		int nParam;
		
		pScriptData.skipSkipByte();
		
		nParam = pScriptData.read(4);

		pScriptData.textController.SetLineSpace( nParam );		
		Manuscript.instance().SetLineSpace( nParam );		

		return 0;
	}

	public int SccodeMovie()
	{
		try {

		int nMaterialIndex;
		int nLayerIndex;
		int nLabelIndex;
		int nVoiceChannel;
		int nBlockFlag;		// ムービーブロックフラグ

		Adr szFileName = new Adr( 48 );
		new Adr(szFileName, 0, "");
		
        ScriptData pScriptData = ScriptData.instance();

		// Movies are not started during log replay; the record is skipped and 0 returned.
		if( pScriptData.log.IsReadingLog() )
		{
			instance().SkipSccode();
			return( 0 );
		}

		pScriptData.skipSkipByte();
		
		// The top bit of the 16-bit material index is masked off with 0x7FFF before the file name
		// is looked up, so 0x8005 gives material 5. The resume entry below keeps the unmasked
		// value.
		nMaterialIndex = pScriptData.read(2);
		nLabelIndex = -1;

		// Label format 2 uses the material file name as it is; other formats pass it through
		// GetFileNamePointer.
		if( pScriptData.GetMaterialLabelFormat(1) == 2 )
		{
			szFileName = pScriptData.GetMaterialFileName( nMaterialIndex & 0x7FFF, nLabelIndex );
		}
		else
		{
			szFileName = pScriptData.GetFileNamePointer( pScriptData.GetMaterialFileName( nMaterialIndex & 0x7FFF, nLabelIndex ) );
		}

		// Next come a 16-bit voice channel, a layer byte and a block flag byte.
		nVoiceChannel = pScriptData.read(2);

		nLayerIndex = pScriptData.read(1);

		nBlockFlag = pScriptData.read(1);

	    int iPhyLayer = nLayerIndex;
	    ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();

        // The texture header of the target layer is handed to the player.
        TextureImage.TEXTUREIMAGEHEADER pth =
        	pScriptTask.m_spObj.GetLayerObjectTexHeader(iPhyLayer);
	    
        // Playback starts only for label format 2. For other formats nothing is played, but the
        // resume entry and the block flag are still handled.
        switch( pScriptData.GetMaterialLabelFormat(1) )
        {
            case 2:
            {
            	// For a file name containing a01a_0000_m01, the brightness is saved in
            	// gamedata_bright_backup and set to 10 when game data exists.
            	if( szFileName.strstr( Adr.Wrap("a01a_0000_m01") ) != -1 )
            	{
            		GameWork pGW = GameWork.instance();
            		GameWork.Data m_data = pGW.GetData();
            		if( m_data != null )
            		{
                		gamedata_bright_backup = m_data.nBright;    		
                		m_data.nBright = 10;		
            		}
            	}

            	int result = 0;
            	szFileName.strstr( Adr.Wrap("end_eco") );
            	
            	result = CRIMovieTask.PlaySofdecPlayer(szFileName.getString(), nLayerIndex, pth, (short)(result & 1), nVoiceChannel, false, false, false);

            	// The player result is registered with ScriptData together with the material,
            	// layer and file name.
            	pScriptData.MoviePlayReadySet( result, nMaterialIndex, nLayerIndex, szFileName.getString() );
            }
            break;
        
            default:            
                break;
        }
        
        // スレッド再開情報登録
        if( !pScriptData.thread.IsActive() && !pScriptData.IsPlayingDemo() )
        {
                // Outside threads and demos the layer is recorded for resume as kind 2 with the
                // material index. SccodePicture records kind 1 and SccodeLayerOff kind 0.
                pScriptData.resume.RegistLayerState( nLayerIndex, 2, nMaterialIndex );
        }

		// A non-zero block flag makes the command return 1; otherwise it falls through to 0.
		if( nBlockFlag != 0 )
			return 1;

		
		} catch(NullPointerException e0) {
			PUtil.errerStatckDisp(e0);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return( 0 );
	}
	
	public int SccodeMovieSync()
	{
		int nMaterialIndex;
		int nLayerIndex;
		int nMovieHandle;
		
		Adr szFileName = new Adr(48);
		new Adr(szFileName, 0, "");
		
        ScriptData pScriptData = ScriptData.instance();

		// In state 13 only the code byte has been consumed; seek(-1) puts it back and 1 is
		// returned, so the command waits and runs again.
		if( pScriptData.IsState( 13 ) )
		{
			pScriptData.seek(-1);
			return( 1 );
		}
		
		if( pScriptData.log.IsReadingLog() )
		{
			instance().SkipSccode();
			return( 0 );
		}

		pScriptData.skipSkipByte();
		
		nMaterialIndex = pScriptData.read(2);
		szFileName = pScriptData.GetFileNamePointer( pScriptData.GetMaterialFileName( (nMaterialIndex & 0x7FFF), -1 ) );
		nLayerIndex = pScriptData.read(1);

		nMovieHandle = CRIMovieTask.GET_MOVIE_HANDLE( szFileName.getString(), nLayerIndex );

		// Outside a thread the handle and layer go to the shared current-movie fields and the
		// script object; inside a thread they go to the thread's movie layer. In both cases state
		// 14 is entered and 1 returned.
		if( !pScriptData.thread.IsActive() )	// スレッドの外のサーチなので共通カウンタにセット
		{
			pScriptData.m_nCurrentMovieHandle = nMovieHandle;
			pScriptData.m_nCurrentMovieLayer = nLayerIndex;

			ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
			pScriptTask.m_spObj.SetMovieIndex( nMovieHandle, nMaterialIndex, nLayerIndex );
		}
		else
		{
			pScriptData.thread.MovieLayerSet( nMovieHandle, nMaterialIndex, nLayerIndex );
		}
		pScriptData.ChangeState( 14 );
		return 1;
	}

	public int SccodeMovieOff()
	{
		int nMaterialIndex;
		int nLayerIndex;
		int nMovieHandle;
		int	nFlag;
		
		Adr szFileName = new Adr(48);
		new Adr(szFileName, 0, "");
		
        ScriptData pScriptData = ScriptData.instance();

		if( pScriptData.log.IsReadingLog() )
		{
			instance().SkipSccode();
			return( 0 );
		}

		// The length byte is kept in nFlag so the whole record can be undone: nFlag + 2 covers the
		// parameter bytes plus the code and length bytes. Example: 3 parameter bytes give a rewind
		// of 5.
		nFlag = pScriptData.read(1);

		nMaterialIndex = pScriptData.read(2);
		szFileName = pScriptData.GetFileNamePointer( pScriptData.GetMaterialFileName( (nMaterialIndex & 0x7FFF), -1 ) );
		nLayerIndex = pScriptData.read(1);
		pScriptData.m_nCurrentMovieLayer = nLayerIndex;

		nMovieHandle = CRIMovieTask.GET_MOVIE_HANDLE( szFileName.getString(), nLayerIndex );

		
		if( !pScriptData.thread.IsActive() && !pScriptData.IsPlayingDemo() )
		{
			
			pScriptData.resume.DeleteLayerState( nLayerIndex, 2, nMaterialIndex );        // スレッド再開情報削除
		}
				
		// 再生中なら止めて、このコードを再実行させる
		if( CRIMovieTask.CHECK_MOVIE( szFileName.getString(), nLayerIndex ) )
		{
			// While the movie is still playing it is stopped and the command is rewound, so it
			// runs again. The movie is destroyed on the pass that finds it stopped.
			CRIMovieTask.STOP_MOVIE( szFileName.getString(), nLayerIndex );
			pScriptData.seek(-(nFlag+2));
			return( 1 );
		}
		
		CRIMovieTask.DESTROY_MOVIE( szFileName.getString(), nLayerIndex );
		
		
        // For a file name containing a01a_0000_m01 the brightness saved by SccodeMovie is written
        // back.
        if( szFileName.strstr( Adr.Wrap("a01a_0000_m01") ) != -1 )
        {
    		GameWork pGW = GameWork.instance();
    		GameWork.Data m_data = pGW.GetData();
    		m_data.nBright = gamedata_bright_backup;    		
        }
        szFileName.strstr( Adr.Wrap("end_eco") );

	    	pScriptData.MovieStop( nMovieHandle, nMaterialIndex, nLayerIndex );
	    
		// The current movie handle, index and layer all return to -1 after the stop.
		pScriptData.m_nCurrentMovieHandle	= -1;
		pScriptData.m_nCurrentMovieIndex	= -1;
		pScriptData.m_nCurrentMovieLayer = -1;
		return( 0 );
	}

	public int SccodeMoviePauseOn()
	{
		int nMaterialIndex;
		int nLayerIndex;
		int nMovieHandle;
		
		Adr szFileName = new Adr(48);
		new Adr(szFileName, 0, "");
		
        ScriptData pScriptData = ScriptData.instance();

		if( pScriptData.log.IsReadingLog() )
		{
			instance().SkipSccode();
			return( 0 );
		}

		pScriptData.read(1);

		nMaterialIndex = pScriptData.read(2);
		szFileName = pScriptData.GetFileNamePointer( pScriptData.GetMaterialFileName( (nMaterialIndex & 0x7FFF), -1 ) );
		nLayerIndex = pScriptData.read(1);
		pScriptData.m_nCurrentMovieLayer = nLayerIndex;

		nMovieHandle = CRIMovieTask.GET_MOVIE_HANDLE( szFileName.getString(), nLayerIndex );

		if( !pScriptData.thread.IsActive() && !pScriptData.IsPlayingDemo() )
        {
            pScriptData.resume.DeleteLayerState( nLayerIndex, 2, nMaterialIndex );        // スレッド再開情報削除
        }
        
		// Pauses the movie by handle and returns 1. Outside threads and demos the layer's resume
		// entry is removed first.
		CRIMovieTask.SETPAUSE_MOVIE(nMovieHandle, true);
		return 1;
	}

	public int SccodeMoviePauseOff()
	{
		int nMaterialIndex;
		int nLayerIndex;
		int nMovieHandle;
		
		Adr szFileName = new Adr(48);
		new Adr(szFileName, 0, "");
		
        ScriptData pScriptData = ScriptData.instance();

		if( pScriptData.log.IsReadingLog() )
		{
			instance().SkipSccode();
			return( 0 );
		}

		pScriptData.read(1);

		nMaterialIndex = pScriptData.read(2);
		szFileName = pScriptData.GetFileNamePointer( pScriptData.GetMaterialFileName( (nMaterialIndex & 0x7FFF), -1 ) );
		nLayerIndex = pScriptData.read(1);
		pScriptData.m_nCurrentMovieLayer = nLayerIndex;

		nMovieHandle = CRIMovieTask.GET_MOVIE_HANDLE( szFileName.getString(), nLayerIndex );

		if( !pScriptData.thread.IsActive() && !pScriptData.IsPlayingDemo() )
        {
            pScriptData.resume.DeleteLayerState( nLayerIndex, 2, nMaterialIndex );        // スレッド再開情報削除
        }
        
		// Unpauses the movie by handle and returns 1, with the same resume-entry removal as the
		// pause.
		CRIMovieTask.SETPAUSE_MOVIE(nMovieHandle, false);
		return 1;
	}

	public int SccodeName()
	{
		ScriptData pScriptData = ScriptData.instance();
		
		// At the top of a selection text line the command is put back with seek(-1) to its code
		// byte, the text position is pushed and the stream sent to the selection header.
		if( pScriptData.select.IsSelectionTextLineTop() == true )
		{
			pScriptData.select.EnableSelectionTextLineTop( false );
            pScriptData.seek(-1);
            pScriptData.select.PushSelectionTextPosition();
            pScriptData.select.JumpToSelectionHeader();
		}
		else
		{
		
			int label;
			pScriptData.skipSkipByte();
			
			// Otherwise the name byte picks a local script. The current script and position are
			// saved for SccodeManualJump, and the script becomes 267 + label from position 0;
			// label 3 runs script 270.
			label = pScriptData.read(1);
			
			// 名前ローカルスクリプトに飛ぶ
			pScriptData._scriptNum = pScriptData.GetNowScriptNum();
			pScriptData._scriptPos = pScriptData.seek(0);
			pScriptData.name.name_print_flag = true;
			
			pScriptData.SetNowScriptNum(267 + label );
			pScriptData.SetPosition(0);
		}
		
		return 0;
	}
	
	public int SccodeNameInput()
	{
		ScriptData pScriptData = ScriptData.instance();
		Adr firstname, lastname;
		int sex;

		pScriptData.skipSkipByte();
		
		// Layout: sex byte, first name, last name and a third string that is read and dropped. The
		// name is stored, boot menu 5 requested and 1 returned.
		sex = pScriptData.read(1);
		firstname = pScriptData.readString();
		lastname = pScriptData.readString();
		pScriptData.readString();
		pScriptData.name.setName(sex, firstname, lastname);
		pScriptData.SetBootMenu( 5 );

		return 1;
	}

	public int SccodeNameInputSkip()
	{
		ScriptData pScriptData = ScriptData.instance();
		Adr firstname, lastname;
		int sex;

		pScriptData.skipSkipByte();

		// Same record as SccodeNameInput without the third string. The name is stored and 0
		// returned, so no menu opens.
		sex = pScriptData.read(1);
		firstname = pScriptData.readString();
		lastname = pScriptData.readString();
		pScriptData.name.setName(sex, firstname, lastname );

		return 0;
	}
	public int SccodePage(){
	int bBlock = 0;
	
	AppDelegate_Share.getIns().kachinaController.setHideenQuickView(false);
	
	try
  	{
	ScriptData pScriptData = ScriptData.instance();

	// seekbyte is the length byte + 2, the size of the whole record including the code and length
	// bytes. Rewinding by it puts this command back so it runs again; a length of 1 (the restart
	// byte) gives 3.
	int seekbyte = pScriptData.read(1) + 1+1;	//一行分のバイト数
	// A non-zero restart byte marks the page as one play can be restarted from.
	int nRestart = pScriptData.read(1);			//リスタート可
	
	AppDelegate_Share.getIns().setHiddenGameScreen(false);
	
	//差分データが存在しない場合は差分データを作成
	if( ( pScriptData.events.m_nCurrentEventKind == 0 ) && 
		( pScriptData.log.IsReadingLog() == false ) && 
		( true == pScriptData.GetMaterialFormat() ) && 
		( pScriptData.chunk.IsNeedChunk( pScriptData.GetNowScriptNum() ) == true ) &&
		( pScriptData.m_bNotUseChunkForExternal == false ) )
	{
		
		// Only outside events and replay, with a chunk format and a script that needs a chunk: a
		// chunk state below 2 creates the chunk, rewinds the page, enters state 3 and returns 1.
		// Otherwise the chunk is set and the page continues.
		if( pScriptData.chunk.IsStateEX( pScriptData.GetNowScriptNum() ) < 2 )
		{
			//チャンク作成
			pScriptData.chunk.CreateChunk( pScriptData.GetNowScriptNum() );
			pScriptData.seek( -seekbyte );
			pScriptData.ChangeState( 3 );
			return 1;
		}
		else
		{
			//チャンクセット
			pScriptData.chunk.SetChunk( pScriptData.GetNowScriptNum() );
		}
	}
	// Resolves a save wait left by the autosave below. While SAVELOADEXITCHK is still true the
	// page is rewound again and 1 returned; once it is false the wait is cleared and the page
	// proceeds.
	if( SaveLoad.CheckSaveWait() == true )
	{
		if( SaveLoad.SAVELOADEXITCHK() == true )
		{
			pScriptData.seek( -seekbyte );	//ファイル位置を元に戻す
			return 1;
		}
		else{
			SaveLoad.SetSaveWait( false );
		}
	}	
	// The page body runs only outside threads. Inside a thread only the font reset at the end
	// applies.
	if( pScriptData.thread.IsActive() )
	{

	}
	else	
	{
		pScriptData.textController.TalkHistoryExecClear();
		// A restartable page enables restart in the log; during replay the restart marker is also
		// shown.
		if( nRestart != 0 )
		{
			//リスタート可
			pScriptData.log.SetEnableRestart();

			if( pScriptData.log.IsReadingLog() )
			{
				//リスタートマーカオンを設定
				pScriptData.MarkerType = 1;
				// The restart marker sits 56 to the left of the left margin at y 66, so a margin
				// of 120 puts it at x 64.
				pScriptData.MarkerPosX = pScriptData.textController.GetLeftMargin() - 56;
				pScriptData.MarkerPosY = 66;
				pScriptData.MarkerDispIndex = 0;
				pScriptData.MarkerDispWait = 0;
				pScriptData.MarkerActive = true;
				pScriptData.MarkerDispOn();
				pScriptData.MarkerBackupActive = false;
			}
		}
		
		// The page colour and alpha depend on the kind of event page being shown.
		switch( pScriptData.events.m_nCurrentEventKind )
		{
			// Tip pages (kind 1) outside a call are replayed from the log at speed 0, with the
			// event page reset and the screen cleared.
			case 1:
				if( pScriptData.call.IsActive() == false )
				{
					Manuscript.instance().SetDefaultAlpha(128);
					Manuscript.instance().SetColor( 0x60, 0x70, 0x80,0,0,0);
					pScriptData.log.EnableReadingLog();
					pScriptData.textController.SetFontPutSpeed( 0 );
					pScriptData.events.EventPageInit();
					pScriptData.ClearScreen( true, true );
				}
				break;
			// Zap and trigger pages (kinds 2 and 3) outside a call get grey when leaving replay,
			// otherwise (128,64,8), and a cleared screen.
			case 2:
			case 3:
				if( pScriptData.call.IsActive() == false )
				{
					Manuscript.instance().SetDefaultAlpha(128);
					if( pScriptData.log.IsExitReadingLog() )
					{
						Manuscript.instance().SetColor( 0x80, 0x80, 0x80,0,0,0);
					}
					else
					{
						Manuscript.instance().SetColor( 0x80, 0x40, 0x08,0,0,0);
					}
					pScriptData.ClearScreen( true, true );
				}
				break;
			// Ordinary pages: grey in normal play outside a call; when leaving replay,
			// (128,128,64) in synopsis view or grey otherwise; during replay (128,64,8).
			default:
				if( pScriptData.log.IsReadingLog() == false )
				{
					if( pScriptData.call.IsActive() == false )
					{
						Manuscript.instance().SetColor( 0x80, 0x80, 0x80,0,0,0);
						Manuscript.instance().SetDefaultAlpha(128);
					}
				}
				else if( pScriptData.log.IsExitReadingLog() )
				{
					if( pScriptData.IsSynopsisView() )
					{
						Manuscript.instance().SetColor( 0x80, 0x80, 0x40,0,0,0);
					}
					else
					{
						Manuscript.instance().SetColor( 0x80, 0x80, 0x80,0,0,0);
					}
					Manuscript.instance().SetDefaultAlpha(128);
				}
				else
				{
					Manuscript.instance().SetColor( 0x80, 0x40, 0x08,0,0,0);
					Manuscript.instance().SetDefaultAlpha(128);
				}
				// Events are read again only with no event, call or trigger map active and the
				// event index at 0.
				if( ( pScriptData.events.m_bEventActive == false ) && 
					( pScriptData.call.IsActive() == false ) && 
					( pScriptData.events.m_bTriggerMapActive == false ) && 
					( pScriptData.events.m_nEventIndex == 0 ) )
				{
					//イベント読み込み実行
					pScriptData.events.EventInit();
				}
				break;
		}
		// The rest applies only outside choice printing (state 7) and outside calls and threads.
		if( pScriptData.IsState( 7 ) == false &&
			pScriptData.call.IsActive() == false && pScriptData.thread.IsActive() == false)
		{
			// Normal play resets screen, select junction and read-skip, and records the restart
			// label together with whether it is restartable.
			if( pScriptData.log.IsReadingLog() == false )
			{
				//スクリーンクリア初期化
				pScriptData.ClearScreen(true,true);
				//選択肢ジャンプ初期化
				pScriptData.select.SetSelectJunction( false );
				
				//既読スキップ終了
				pScriptData.SetReadedSkipFlag( false );
				//	最終再開位置を記憶
				if( nRestart != 0 )
				{
					//	リスタート可
					pScriptData.LastRestartPageLabelUpdate( pScriptData.GetNowLabelStr(), true );
				}
				else
				{
					//	リスタート不可
					pScriptData.LastRestartPageLabelUpdate( pScriptData.GetNowLabelStr(), false );
				}
				if( false == pScriptData.log.IsReadingLog() )
				{
					pScriptData.textController.resumeFontPutSpeed();
				}

				// A demo returns 0 here, before page-link flags, save points, read marks, event
				// loading and autosave.
				if( pScriptData.IsPlayingDemo() )
				{
					//	デモ実行中は以降の処理を行わない
					return 0;
				}
				//条件分岐ページリンク初期化
				pScriptData.m_bPageLinkBranchCheck = false;
				pScriptData.m_bPageLinkBranchPass = false;
				//ID保存
				pScriptData.point.SaveScenarioPoint( pScriptData.GetNowLabelNum() );
				pScriptData.flag.CollectSaveFlag( pScriptData.GetNowLabelNum() );
				
				// Pages reached by normal progress are marked with their read state; pages reached
				// through a decided selection jump are not marked here.
				if( false == pScriptData.select.m_bDecideSelectJump )
				{
					//	自然進行時は既読としてマークする
					pScriptData.log.SetCurrentPageReadState( pScriptData.GetNowLabelNum() );
				}

				if(		( false == pScriptData.events.m_bEventActive ) && 
						( false == pScriptData.events.m_bTriggerMapActive ) && 
						( false == pScriptData.IsEnableMenuList() ) )
				{
					//選択肢進行中以外は次の選択肢情報を読み込む
					pScriptData.events.EventInit();
					
					pScriptData.autoplay.SetAutoplayNewpage(false);
					
					// A flow box passage at this label makes the page return 1; otherwise bBlock
					// is 0.
					if( Flow_Box_Make.BoxPassageSet( pScriptData.GetNowLabelStr() ) == true )
					{
						//フローイベントのページ通過
						bBlock = 1;
					}
					else
					{
						bBlock = 0;
					}
					//ページ情報取得のみで終了
					pScriptData.log.GetLogDataAddress( pScriptData.GetNowLabelNum() );

					//オートセーブ
					GameWork pGW = GameWork.instance();
					//オートセーブ設定値を読み込み(0：OFF、1：ON)
					if( ( pGW.GetAutoSave() == 1 ) && ( nRestart != 0 ) )		//オートセーブ設定がON、かつ、本ページからのリスタートが可能
					{
						//セーブ待ちエントリへチェック
						if( SaveLoad.SAVELOADEXITCHK() == true )
						{
							// Autosave runs only with the setting at 1 and a restartable page.
							// While a save or load is still in progress, the save wait is set and
							// the page rewound, and the check near the top of this method resolves
							// the wait on a later pass.
							SaveLoad.SetSaveWait( true );
							pScriptData.seek( -seekbyte );	//ファイル位置を元に戻す
							return 1;
						}
						//オートセーブ作成
						SaveLoad.Create( 3, 1, 0, 0, null );
						// After the autosave task is created, ScriptData is told to wait for it.
						pScriptData.SetAutoSaveWait();
					}
					
					
					pScriptData.EnablePageJump( false );

					// A page whose label passes strcmp against F08B_0090_01b starts a plot task in
					// mode 0. Separately, a label passing strcmp against E01A_0160_1900 starts
					// mode 1, and other labels start mode 2 when GetEnablePlot2 is true.
					Adr tempInbouStr = pScriptData.GetNowLabelStr();
					if(tempInbouStr != null){
						if ( tempInbouStr.strcmp( Adr.Wrap("F08B_0090_01b") ) )
						{
							ScriptPlotTask.Create( pScriptData.GetNowScriptNum(), pScriptData.GetNowLabelStr().getString(), 0,null );
						}
					
						if ( tempInbouStr.strcmp( Adr.Wrap("E01A_0160_1900") ) )
							ScriptPlotTask.Create( pScriptData.GetNowScriptNum(), pScriptData.GetNowLabelStr().getString(), 1, null );
						else if( ScriptPlotTask.GetEnablePlot2() )
							ScriptPlotTask.Create( pScriptData.GetNowScriptNum(), pScriptData.GetNowLabelStr().getString(), 2,null );
					}
				}
			}
			else
			{
				//フラッシュ用のマーカーを点灯させる
				if(( pScriptData.events.m_bEventActive == false ) && 
					( pScriptData.MarkerActive == false ) &&
					( pScriptData.MarkerBackupActive == true )
					)
				{
					//リスタートマーカオンを設定
					pScriptData.MarkerType = 1;
					// During replay the restart marker is lit again when a backup of it is active,
					// the marker itself is off and no event page is active.
					pScriptData.MarkerPosX = pScriptData.textController.GetLeftMargin() - 56;
					pScriptData.MarkerPosY = 66;
					pScriptData.MarkerDispIndex = 0;
					pScriptData.MarkerDispWait = 0;
					pScriptData.MarkerActive = true;
					pScriptData.MarkerDispOn();
					pScriptData.MarkerBackupActive = false;
				}
				// During replay the log help view is shown again outside event pages, and events
				// are read again unless an event, trigger map or menu list is active.
				if( ( pScriptData.events.m_bEventActive == false ) && ( pScriptData.log.m_pHelp != null ))
				{
					pScriptData.log.m_pHelp.DispEnable( true );
				}
				if(		( false == pScriptData.events.m_bEventActive ) && 
						( false == pScriptData.events.m_bTriggerMapActive ) && 
						( false == pScriptData.IsEnableMenuList() ) )
				{
					//選択肢進行中以外は次の選択肢情報を読み込む
					pScriptData.events.EventInit();
				}
			}
		}
	}
	// Outside threads every page reapplies the stored default font style and height to the
	// manuscript.
	if( pScriptData.thread.IsActive() == false )
	{
		PUtil.PLog_v("Sccode","SccodePage inY:" + pScriptData.textController.GetFontHeight());
		Manuscript.instance().SetFontProperty( pScriptData.textController.GetFontStyle(), pScriptData.textController.GetFontHeight() );
	
	}
	
	 }
	catch(Exception e)
 	{
		PUtil.errerStatckDisp(e);
	}
	
	// bBlock is 1 only after a flow box passage; the early returns of 1 above cover the rewinds.
	return bBlock;
}

	
	public int SccodePause(){
	try
  	{
	ScriptData pScriptData = ScriptData.instance();
	
	// The length byte is consumed before any branch, so the paths that return 0 continue after the
	// record.
	pScriptData.skipSkipByte();	//スキップ実行
	if( pScriptData.log.IsReadingLog() == false )
	{
		// In normal play the position after the pause is saved both as the select return point and
		// as the log page position.
		pScriptData.select.m_nPositionSave=pScriptData.seek(0);
		pScriptData.log.SetCurrentPagePosSave(pScriptData.seek(0));

		// With auto-play font-speed skip or talk history active, the talk history is cleared and
		// the script continues without a pause.
		if( pScriptData.autoplay.IsAutoPlayFontSpeedSkipEnable() || pScriptData.textController.IsTalkHistory() )
		{
			pScriptData.textController.TalkHistoryClear();
			return 0;
		}
		
		// Otherwise the pause marker is registered, state 9 entered and 1 returned.
		SetPauseCommon(pScriptData, 0, false);	
		return 1;
		
	}
	else if( pScriptData.log.IsExitReadingLog() )
	{
		// When leaving replay inside a call, the pause takes effect only if the call label is
		// unread and the stream has reached m_nLastCallPosition. Outside a call it takes effect
		// once the stream reaches the saved position. These pauses also return from replay.
		if( pScriptData.call.IsActive() )
		{
			if( pScriptData.log.IsAlreadyRead( pScriptData.call.GetNowCallLabelNum() ) == false
				&& pScriptData.log.m_nLastCallPosition <= pScriptData.seek(0) )
			{
				SetPauseCommon(pScriptData, 0,true);
				return 1;
			}
		}
		else
		{
			if( pScriptData.select.m_nPositionSave <= pScriptData.seek(0) )
			{
				SetPauseCommon(pScriptData, 0,true);
				return 1;
			}
		}
	}
	 }
	catch(NullPointerException e)
 	{
		PUtil.errerStatckDisp(e);
	}	
	
	
	catch(Exception e)
 	{
		PUtil.errerStatckDisp(e);
	}
	return 0;
}


/*********************************************************************************
	ポーズ処理共通コード
*********************************************************************************/
public void SetPauseCommon(ScriptData pScriptData,int nKind, boolean bReadingLog)
{
	// Only kind 0 acts: pause marker 0, state 9, the auto-play pause counter set to -1 when
	// auto-play is on and, when bReadingLog is true, a return from log replay.
	switch( nKind )
	{
	case 0:
		pScriptData.MarkerRegist( 0 );
		pScriptData.ChangeState( 9 );
		//	自動進行のカウンタ停止
		if( pScriptData.autoplay.IsAutoPlayEnable() )
		{
			pScriptData.autoplay.SetAutoPlayPauseTimeCount( -1 );	
		}
		if( bReadingLog )
		{
			pScriptData.log.ReturnReadinLog();
		}

		break;
	default:
		break;
	}
}




	public int SccodeNewLine(){
	int nWait=0;
	ScriptData pScriptData = ScriptData.instance();
	
	pScriptData.skipSkipByte();	//スキップ実行

	// A new paragraph is started unless talk history is active; the line break happens in either
	// case.
	if( pScriptData.textController.IsTalkHistory() == false ) 
	{
		Manuscript.instance().StartNewParagraph();
	}
	// Returns 1 only in normal play, without font-speed skip and with a put speed above 0. In
	// replay, or when text is put out at once, the script continues.
	if( pScriptData.log.IsExitReadingLog() || pScriptData.log.IsReadingLog() 
		|| pScriptData.autoplay.IsAutoPlayFontSpeedSkipEnable()
		|| !( pScriptData.textController.m_tPutSpeed.speed > 0 ) )
	{
		nWait = 0;
	}
	else
	{
		nWait = 1;
	}
	return nWait;
}

	
	public int SccodeNewPage(){
	try
  	{
	ScriptData pScriptData = ScriptData.instance();
	
	pScriptData.skipSkipByte();	//スキップ実行
	pScriptData.log.SetEnableReadInLog();
	
	// In normal play: auto-play page counter set to -1, variable 12 cleared, label marked read,
	// position saved and page marker 1 registered. When leaving replay, outside synopsis view, the
	// marker is registered and replay returned from. Inside replay only an active event page
	// registers the marker.
	if( pScriptData.log.IsReadingLog() == false )
	{
		if( pScriptData.autoplay.IsAutoPlayEnable()	)
		{
			pScriptData.autoplay.SetAutoPlayPagePauseTimeCount( -1 );	
		}
		pScriptData.flag.m_sVariable[12] = 0;
		
		//	既読ログ更新
		pScriptData.log.SetAlreadyRead( pScriptData.GetNowLabelNum() );
		
		pScriptData.select.m_nPositionSave=pScriptData.seek(0);

		pScriptData.MarkerRegist( 1 );
		
	}
	else if( pScriptData.log.IsExitReadingLog() )
	{
		if( pScriptData.IsSynopsisView() == false )
		{
			pScriptData.MarkerRegist( 1 );
			pScriptData.log.ReturnReadinLog();
		}
	}	
	else if(pScriptData.events.m_bEventActive)
	{
		pScriptData.MarkerRegist( 1 );
	}
	
	// Synopsis view waits in state 54, otherwise state 9. The method returns 1 on every path,
	// including after a caught exception.
	if( pScriptData.IsSynopsisView() )
	{
		pScriptData.ChangeState( 54 );
	}
	else
	{
		pScriptData.ChangeState( 9 );
	}
	 }
	catch(NullPointerException e)
 	{
		PUtil.errerStatckDisp(e);
	}
	
	catch(Exception e)
 	{
		PUtil.errerStatckDisp(e);
	}
	return 1;
}


	
	public int SccodeNoWaitNewPage(){
int	nWait=0;
	ScriptData pScriptData = ScriptData.instance();

	pScriptData.skipSkipByte();	//スキップ実行
	pScriptData.log.SetEnableReadInLog();
	// In normal play the page break clears variable 12, marks the label read and saves the
	// position, and then returns 0 without waiting.
	if( pScriptData.log.IsReadingLog() == false )
	{
		pScriptData.flag.m_sVariable[12] = 0;

		//	既読ログ更新
		pScriptData.log.SetAlreadyRead( pScriptData.GetNowLabelNum() );
		
		pScriptData.select.m_nPositionSave=pScriptData.seek(0);
	}
	else if( !pScriptData.log.IsExitReadingLog() || pScriptData.select.m_nPositionSave > pScriptData.seek(0) )
	{
		// During replay, state 9 and a result of 1 are used when the replay is not being left, or
		// when leaving it before the saved position is reached.
		pScriptData.ChangeState( 9 );
		nWait=1;
	}
	
	return nWait;
}
	
	public int SccodeStillNewPage(){
int	nWait=1;
	ScriptData pScriptData = ScriptData.instance();

	pScriptData.skipSkipByte();	//スキップ実行
	
	pScriptData.log.SetEnableReadInLog();
	
	// In normal play the page waits with the marker in state 9, unless auto-play font-speed skip
	// is on, in which case 0 is returned and no marker is set.
	if( pScriptData.log.IsReadingLog() == false )
	{
		pScriptData.flag.m_sVariable[12] = 0;
		pScriptData.select.m_nPositionSave=pScriptData.seek(0);
		if( pScriptData.autoplay.IsAutoPlayFontSpeedSkipEnable() == false )
		{
			pScriptData.MarkerRegist( 1 );
			pScriptData.ChangeState( 9 );
		}
		else
		{
			nWait = 0;
		}
	}
	else if( pScriptData.log.IsExitReadingLog() )
	{
		pScriptData.MarkerRegist( 1 );
		pScriptData.log.ReturnReadinLog();
		pScriptData.ChangeState( 9 );	
	}
	else
	{
		// Inside replay a new paragraph starts and the still-page flag is set. The next jump
		// command then defers itself, as SccodeJump shows, and 0 is returned.
		if( pScriptData.events.m_bEventActive )
		{
			pScriptData.MarkerRegist( 1 );
		}
		Manuscript.instance().StartNewParagraph();	
		pScriptData.EnableStillNewPage( true );
		nWait=0;
	}
	return nWait;
}

	
	public int SccodeChapterIn(){
	ScriptData pScriptData = ScriptData.instance();
	
	if( pScriptData.log.IsReadingLog() == false )
	{
		//リターンバイト分読み込み
		int rewindByte = pScriptData.read( 1 );
		// A length byte of 0 means no target follows, and nothing else is read from the record.
		if( rewindByte != 0 )
		{
			//直ログなどログ関係の処理を行うための期間設定
			pScriptData.log.SetChapter();

			//移動先スクリプト読み込み
			int toScriptNum = pScriptData.read( 1 );
			//移動先ラベルStringの読み込み
			Adr szToLabel = pScriptData.readString();
			
			
			// Unless resuming, the current script, label and position after the record are saved
			// as the select return point before the jump.
			if( pScriptData.IsResumeActive() == false )
			{
				//再開状態でなければ
				//	Select data save
				pScriptData.select.m_nScriptNumSave = pScriptData.GetNowScriptNum();
				pScriptData.select.m_nLabelNumSave = pScriptData.GetNowLabelNum();
				pScriptData.select.m_nPositionSave = pScriptData.seek( 0 );
			}
			
			
			//指定シナリオ・ラベルに飛ばす
			pScriptData.jumpToPosition( toScriptNum, pScriptData.GetPosition( toScriptNum, szToLabel ) );
		}
	}
	else
	{
		instance().SkipSccode();
	}
	
	return 0;
}
	
	public int SccodeChapterOut(){
	ScriptData pScriptData = ScriptData.instance();
	
	pScriptData.skipSkipByte();	//スキップ実行

	return 0;
}
	
	public int SccodeChapterTitle(){
	instance().SkipSccode();
	
	return 0;
}	


	
	public int SccodeScenarioIn(){
	instance().SkipSccode();
	
	return 0;
}

	
	public int SccodeScenarioOut(){
int nWait=1;	
	ScriptData pScriptData = ScriptData.instance();
	
	pScriptData.skipSkipByte();	//スキップ実行

	// Checked in order: external display (state 31), plot 1 running (cleared, no state change),
	// plot 2 running (state 32), trigger map active (state 58), normal play (label marked read,
	// state 32), replay (state 9). Every path except the trigger map returns 1.
	if(pScriptData.m_bDisplayExternal)
	{
		pScriptData.ChangeState( 31 );
	}
	else if( ScriptPlotTask.GetExecPlot1() )
	{
		ScriptPlotTask.SetExecPlot1( false );
	}
	else if( ScriptPlotTask.GetExecPlot2() )
	{
		pScriptData.ChangeState( 32 );
	}
	else if( pScriptData.events.m_bTriggerMapActive )
	{
		pScriptData.ChangeState( 58 );
		nWait=0;
	}
	else if( pScriptData.log.IsReadingLog() == false )
	{
	
			//	既読ログ更新
			pScriptData.log.SetAlreadyRead( pScriptData.GetNowLabelNum() );
		pScriptData.ChangeState( 32 );
	}
	else
	{
		pScriptData.ChangeState( 9 );
	}
	
	return nWait;
}

	
	public int SccodePageLinkCheck(){
	ScriptData pScriptData = ScriptData.instance();
	
	if(		pScriptData.log.IsReadingLog()
			||	pScriptData.call.IsActive()
			||	pScriptData.thread.IsActive()
		)	
	{
		instance().SkipSccode();		
	}
	else
	{
		pScriptData.skipSkipByte();	//スキップ実行
		// Condition 0 starts a branch check. Any other number n is tested as bit 1 << n of the
		// page's passed conditions; 3 tests the value 8.
		int nConditionNum = pScriptData.read( 1 );
		
		if( nConditionNum == 0 )
		{
			//	条件分岐の初期化フラグON
			pScriptData.m_bPageLinkBranchCheck = true;
			pScriptData.m_bPageLinkBranchPass = false;
		}
		else
		{
			//	ログデータ取得
			Log428.ScriptScenarioLogData_t pLogData = pScriptData.log.GetLogDataAddress( pScriptData.GetNowLabelNum() );
			
			//	次のルートを消去する
			pScriptData.log.DeleteForWardCurrentRoute();
			
			// If that condition bit was not yet set, the page's forward script and label become -1
			// and its read marks are cleared.
			if( ( pLogData.AlreadyPassedCondition & ( 1 << nConditionNum ) ) == 0 )
			{
				//	未通過の条件なら次ルートと既読状態を消去する
				pLogData.ForWardScriptNum = -1;
				pLogData.ForWardLabelNum = -1;
				pLogData.EnableReadAsLog = 0;
				pLogData.AlreadyRead = 0;
			}
			// The bit is set afterwards in either case, and the pass flag is cleared for the next
			// condition.
			pLogData.AlreadyPassedCondition = pLogData.AlreadyPassedCondition | ( 1 << nConditionNum );
			pScriptData.m_bPageLinkBranchPass = false;
		}
	}
	
	return 0;
}


	
	public int SccodePicture(){
	ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
	ScriptData pScriptData = ScriptData.instance();
	
	Adr name = new Adr(32);
	int nextPicture=0;

	if( pScriptData.log.IsReadingLog() == false )
	{
		// The length byte + 2 gives the size of the whole record, used to rewind it when the
		// picture is not ready.
		int seekbyte = pScriptData.read( 1 ) +1+1;	//一行分のバイト数

		// The label format for pictures is looked up with kind 0.
		int format = pScriptData.GetMaterialLabelFormat( 0 );
		switch( format )
		{
		case 0:	//	ピクチャ絵数字直打ち
			nextPicture = pScriptData.read( 2 );	//テクスチャ番号取得
			
			// Format 0 names the picture PICTURE nnnn, so 12 gives PICTURE 0012.
			String sss = "PICTURE"+ String.format( " %04d", nextPicture );	
			name.memcpy( Adr.Wrap(sss),sss.length());
			break;

		case 1:	//	ファイル名直打ち
		case 2:	//	マテリアルファイル
			nextPicture = pScriptData.read( 2 );	//テクスチャ番号取得
			
			{
				Adr pName = pScriptData.GetMaterialFileName( nextPicture, -1 );
				if( pName != null )
				{
					pName.strcpy( name );
				}
			}
			
			break;

		default:	//	解析不能
			break;
		}
	
		// .jpg が無ければ .png を使う
		String ipFileName=name.getString()+".jpg";
		if((-1 == PLoader.GetFileLocation(ipFileName)))
		{
			ipFileName=name.getString()+".png";
	
		}
		name.memset(ipFileName);
		
		// The layer byte and the flag byte follow the name data.
		int layer = pScriptData.read( 1 );
		int flag = pScriptData.read( 1 );
		// Flag bit 0 requests an automatic transition and bits 1 to 4 give the blend mode.
		// Example: 0x0B gives autotrans 1 and blend 5.
		int	autotrans = ( flag & 0x01 );
		int blend = ( flag >> 1 ) & 0x0f;
		// If the picture is not loaded yet, the whole record is rewound and state 63 entered, so
		// the command runs again.
		if( pScriptTask.m_spObj.PictureLoad( nextPicture,name ) == false )
		{
			pScriptData.seek( -seekbyte );
			pScriptData.ChangeState( 63 );
			return 1;
		}
		else
		{	
			pScriptTask.m_spObj.ChangeTextureImage( layer, nextPicture , name.getString(), blend );
			
			// After the texture has changed, the chunk loader entry with the same name is
			// destroyed.
			pScriptTask.m_pChunkLoader.DestroyWithName(name.getString()); 

		}
		
		if( pScriptData.thread.IsActive() == false && pScriptData.IsPlayingDemo() == false )
		{
			pScriptData.resume.RegistLayerState( layer, 1, nextPicture );
		}
		// With a transition running or the layer disabled, the handler continues in state 5.
		// Otherwise an automatic transition registers kind 3 for the layer, enters state 12 and
		// returns 1.
		if( Transition.GetLpTransition().IsActive() || pScriptTask.m_spObj.IsEnableLayer( layer ) == false )
		{
			PUtil.PLog_d("Sccode", "SccodePicture : SCRIPT_STATE_ANALYZE(4671-1)");
			pScriptData.ChangeState( 5 );
		}
		else
		{
			if( autotrans != 0 )
			{
				//	トランジション登録
				Transition.GetLpTransition().RegistForSccode( 3, layer );
				PUtil.PLog_v("","");
				pScriptData.ChangeState( 12 );
				pScriptData.m_nAutoTransLayer = layer;
				return 1;
			}
			else
			{
				pScriptData.m_nAutoTransLayer = layer;
				PUtil.PLog_d("Sccode", "SccodePicture : SCRIPT_STATE_ANALYZE(4671-0)");
				pScriptData.ChangeState( 5 );
			}
		}
	}
	else
	{
		instance().SkipSccode();
	}
	return 0;
}



	
	public int SccodeLayerOn(){

	try
  	{
	ScriptData pScriptData = ScriptData.instance();

	if( pScriptData.log.IsReadingLog() == false )
	{
		pScriptData.skipSkipByte();	//スキップ実行
		//レイヤー番号読み込み
		int layer = pScriptData.read( 1 );
		//指定レイヤーの表示をONにする
		ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
		pScriptTask.m_spObj.EnableLayer( layer );	
	}
	else
	{
		instance().SkipSccode();
	}
	}
	
	 catch(NullPointerException e){
		
		 PUtil.errerStatckDisp(e);
	}	
	
	catch(Exception e)
 	{
		PUtil.errerStatckDisp(e);
	}
	return 0;
}




    public int SccodeLayerOff(){
		try{
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog() != true) {
				int layer;

				pScriptData.skipSkipByte();
				layer = pScriptData.read(1);

				if(pScriptData.IsPlayingDemo() == false){
					// Outside demos the resume data records the layer as kind 0 with material 0,
					// whether or not a thread is active.
					pScriptData.resume.RegistLayerState(layer, 0, 0);
				}

				ScriptTask.GetLpScriptTask().m_spObj.DisableLayer(layer);
			} else {
				Sccode.instance().SkipSccode();
			}
		} catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch(Exception e){
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}


	public int SccodeRubyIn()
	{
		ScriptData pScriptData = ScriptData.instance();
        int	nCode;

        pScriptData.textController.RubyIn();

        // A copy of the stream position at the start of the ruby body is kept, and the loop below
        // moves the main stream past that body.
        pScriptData.m_pCurrentRubyAccess = Adr.Clone(pScriptData.m_pCurrentAccess);

        while (true) {
            nCode = pScriptData.read(1);
            // codes between 1 and 2 are skipped together with their parameter bytes
            if (nCode == 1) {
                // Inside a 1 ... 2 block each code is stepped over by its size from GetCodeBytes
                // minus the code byte already read. The outer loop ends once code 29 (ruby out) is
                // read.
                while ((nCode = pScriptData.read(1)) != 2) {
                    pScriptData.seek(Manuscript.instance().GetCodeBytes((byte)nCode) - 1);
                }
                continue;
            }
            if (nCode == 29) break;
        }

       return 0;
	}

	public int SccodeRubyOut()
	{
		ScriptData pScriptData = ScriptData.instance();
        pScriptData.textController.RubyOut();
        return 0;
	}


public int SccodeRubyYOfs()
{
    ScriptData pScriptData = ScriptData.instance();
    Manuscript  pManuscript = Manuscript.instance();
    int nRubyPos;

    pScriptData.skipSkipByte();

	// The one-byte offset is set on the manuscript only. The Default variant also stores it in the
	// text controller for resumeRubyYOfs.
	nRubyPos = pScriptData.read(1);
	pManuscript.SetRubyYOfs((char) nRubyPos);

	return 0;
}

public int SccodeRubyYOfsDefault()
{
    ScriptData pScriptData = ScriptData.instance();
    Manuscript pManuscript = Manuscript.instance();
    int nRubyPos;

    pScriptData.skipSkipByte();

	nRubyPos = pScriptData.read(1);

    // Stored as the default that resumeRubyYOfs restores later.
    pScriptData.textController.SetRubyYOfs(nRubyPos);
	pManuscript.SetRubyYOfs((char) nRubyPos);

	return 0;
}

    public void SccodeSelectCommon( ScriptData pScriptData, boolean junction)
    {

        // Record: choice count, then for each choice a y offset byte, a script number byte and a
        // label string.
        int nSelection = pScriptData.read(1);
        int[] reviseY = new int[10];
        int[] scriptNum = new int[10];

        Adr[] szLabel= new Adr[10];
        int i;

        // Slots 0 to 10 of the select arrays are cleared before the new choices are stored.
        for (i =0; i < 11; i++) {
            pScriptData.select.m_pJumpLabelStr[ i ] = null;

            pScriptData.select.m_nJumpScriptNo[  i ] = 0;
            pScriptData.select.m_nReviseY[ i ] = 0;

            pScriptData.select.m_nX[ i ] = 0;
            pScriptData.select.m_nY[ i ] = 0;

            pScriptData.select.m_nNormalSpriteIndexStart[ i ] = 0;
            pScriptData.select.m_nNormalSpriteIndexEnd[ i ] =  0;
            pScriptData.select.m_nRubySpriteIndexStart[ i ] = 0;
            pScriptData.select.m_nRubySpriteIndexEnd[ i ] = 0;
            pScriptData.select.m_nScenarioPointLabel[ i ].memset((byte)0);

            pScriptData.select.m_nEnableSelection[ i ] = false;
        }

        pScriptData.select.m_nCursorIndex = 0;

        pScriptData.select.m_nLatestX = 0;
        pScriptData.select.m_nLatestY = 0;




        for (i = 0; i < nSelection; i++) {

            reviseY[i] = pScriptData.read(1);
            scriptNum[i] = pScriptData.read(1);

            szLabel[i] = pScriptData.readString();

}
        // Junction selections carry one more string, which is read and dropped. Outside replay
        // they also set the junction flag.
        if (junction) {


            pScriptData.readString();

            if(!pScriptData.log.IsReadingLog( ) ){
                pScriptData.select.SetSelectJunction(true);
            }
        }
        // The branch script, label and position after the record are saved. SccodeSelection
        // returns there after the last choice has been printed.
        pScriptData.select.m_nBranchScriptNumSave = pScriptData.GetNowScriptNum();
        pScriptData.select.m_nBranchLabelNumSave = pScriptData.GetNowLabelNum();
        pScriptData.select.m_nBranchPositionSave = pScriptData.seek(0);

        pScriptData.select.m_nSelection = nSelection;

        for (i = 0; i < nSelection; i++)
        {
            pScriptData.select.m_nReviseY[i] = (reviseY[i]);
            pScriptData.select.m_nJumpScriptNo[i] = scriptNum[i];
            pScriptData.select.m_pJumpLabelStr[i] = szLabel[i];
             if(pScriptData.select.m_pJumpLabelStr[i] != null) {
                 PUtil.PLog_w("Sccode", "SccodeSelectCommon  JumpNo:"+pScriptData.select.m_nJumpScriptNo[i]+" JumpLabel:"+pScriptData.select.m_pJumpLabelStr[i].getString());
             }else{
                 PUtil.PLog_e("Sccode", "SccodeSelectCommon  JumpNo:"+pScriptData.select.m_nJumpScriptNo[i]+" JumpLabel:null");
             }

        }

        // The first choice is placed at the cursor moved down by its own y offset.
        Manuscript.instance().LocateOffset(0, pScriptData.select.m_nReviseY[0]);
        pScriptData.select.m_nX[0] = Manuscript.instance().GetLocateX();
        pScriptData.select.m_nY[0] = Manuscript.instance().GetLocateY();
        Manuscript.instance().Locate(pScriptData.select.m_nX[0], pScriptData.select.m_nY[0]);


        pScriptData.select.m_nCursorIndex = 0;
        pScriptData.select.m_nPrintIndex = 0;

        pScriptData.select._pushData.lineSpace = Manuscript.instance().GetLineSpace();
        pScriptData.select._pushData.letterSpace = Manuscript.instance().GetLetterSpace();
        // State 7 marks choice printing. The stream then jumps to the first choice's label, where
        // that choice's text is read.
        pScriptData.ChangeState(7);
        pScriptData.select.m_bSelectPrint = true;

        if(!pScriptData.log.IsReadingLog()){
            pScriptData.select.m_nPositionSave = pScriptData.seek(0);
            pScriptData.log.SetEnableReadInLog();
        }



        int pbySelectBranch = pScriptData.GetPosition(scriptNum[0], szLabel[0]);
        pScriptData.jumpToPosition(scriptNum[0], pbySelectBranch);


        // The line-top flag makes the next text, name or div-reader command send the stream to the
        // selection header. The choice is registered as read (1) or unread (0) according to the
        // log.
        pScriptData.select.EnableSelectionTextLineTop(true);
        if(pScriptData.log.IsPageReadInLog(pScriptData.select.m_nJumpScriptNo[pScriptData.select.m_nPrintIndex], pScriptData.select.m_pJumpLabelStr[pScriptData.select.m_nPrintIndex]))
        {
            pScriptData.SelectionRegist(pScriptData.select.m_nPrintIndex, 1, Manuscript.instance().GetLocateX(), Manuscript.instance().GetLocateY());
        } else pScriptData.SelectionRegist(pScriptData.select.m_nPrintIndex, 0, Manuscript.instance().GetLocateX(), Manuscript.instance().GetLocateY());

        // SetRightChoiceInfo gets 0 here. SccodeRightChoice later passes print index + 1.
        pScriptData.select.SetRightChoiceInfo(0);



    }


    public int SccodeSelect()
    {
        ScriptData pScriptData = ScriptData.instance();

        pScriptData.select.m_bSelectTime = false;
        pScriptData.select.m_bSelectCannotBack = false;
        pScriptData.select.m_bSelectCannotBackShow = true;

        pScriptData.select.m_nSelectTime = 0;

        pScriptData.skipSkipByte();


        // Two bytes are read and dropped. The third is a time value multiplied by 60, so 5 gives
        // 300.
        pScriptData.read(1);
        pScriptData.read(1);

        pScriptData.select.m_nSelectTime = pScriptData.read(1) *60;


        // The last selection stored in the log is kept for cursor placement and replay marking in
        // SccodeSelection.
        pScriptData.select.m_nLastSelection = pScriptData.log.GetLastSelection();
        SccodeSelectCommon( pScriptData, false );

        return 0;
    }

    public int SccodeCannotBackSelect()
    {

        ScriptData pScriptData = ScriptData.instance();

        pScriptData.select.m_bSelectTime = false;
        pScriptData.select.m_bSelectCannotBack = true;
        pScriptData.select.m_bSelectCannotBackShow =true;

        pScriptData.skipSkipByte();

        pScriptData.read(1);
        pScriptData.read(1);
        pScriptData.select.m_nSelectTime = 0;

        // A third byte of 0 hides the choice mask. The select time stays 0, so no fade-out is set
        // up.
        if(pScriptData.read(1) == 0) pScriptData.select.m_bSelectCannotBackShow =false;


        pScriptData.select.m_nLastSelection = pScriptData.log.GetLastSelection();

        // Japanese line-break rules are switched off before the choices are laid out.
        pScriptData.textController.DisableJapaneseHyphenation();
        SccodeSelectCommon( pScriptData, false );

        return 0;
    }

    public int SccodeSelectJunction()
    {

        try{
            ScriptData pScriptData = ScriptData.instance();

            pScriptData.select.m_bSelectTime = false;
            pScriptData.select.m_bSelectCannotBack = false;
            pScriptData.select.m_bSelectCannotBackShow =true;

            pScriptData.select.m_nSelectTime = 0;

            pScriptData.skipSkipByte();

            pScriptData.read(1);
            pScriptData.read(1);

            pScriptData.select.m_nSelectTime = pScriptData.read(1) *60;

            pScriptData.select.m_nLastSelection = pScriptData.log.GetLastSelection();
            SccodeSelectCommon( pScriptData, true );
        }catch(NullPointerException e1){
			PUtil.errerStatckDisp(e1);
		} catch(Exception e2){
			PUtil.errerStatckDisp(e2);
		}

        return 0;
    }


	/**
	 * Scales x by 0.75555557 × 0.75 × the device scale; with a scale of 1, 100 gives about 56.67.
	 */
	public static float SET_WINDOW_SCALEH( int x) {
		return (x * 0.75555557f * 0.75f * PDeviceInfo.get428Scale());
	}
	public int OFFSET(){
		return 3;
	}
	/**
	 * Multiplies 54 by the device scale and truncates, so a scale of 1.5 gives 81.
	 */
	public int OFFSET_ICON(){
		return (int)(54 * PDeviceInfo.get428Scale());
	}
    public int SccodeSelection()
    {
        boolean _ret = false;
        try{
            ScriptData pScriptData = ScriptData.instance();
            // A non-zero point flag means a scenario point label string follows for this choice.
            int pointflag = pScriptData.read(1);
            // The line and letter spacing saved by SccodeSelectCommon are restored, so every
            // choice is laid out with the same spacing.
            Manuscript.instance().SetLineSpace(pScriptData.select._pushData.lineSpace);
            Manuscript.instance().SetLetterSpace(pScriptData.select._pushData.letterSpace);

            // The last sprite of this choice is the current sprite count minus 1, for normal and
            // ruby letters alike.
            pScriptData.select.m_nNormalSpriteIndexEnd[pScriptData.select.m_nPrintIndex] = (Manuscript.instance().GetNormalLetterSpriteIndex()-1);
            pScriptData.select.m_nRubySpriteIndexEnd[pScriptData.select.m_nPrintIndex] = (Manuscript.instance().GetRubyLetterSpriteIndex()-1);
            if(pointflag != 0){
                pScriptData.select.m_nScenarioPointLabel[pScriptData.select.m_nPrintIndex] = pScriptData.readString();
            }



            if( pScriptData.select.m_bSelectCannotBackShow == false) Manuscript.instance().GetLpFontFrame().EndSelectMask();

            // After this choice is counted, the next one is placed its own y offset below the
            // current line, at the x of the first choice, and its label is jumped to for printing.
            pScriptData.select.m_nPrintIndex++;
            if (pScriptData.select.m_nPrintIndex < pScriptData.select.m_nSelection) {
                Manuscript.instance().Locate(pScriptData.select.m_nX[0], Manuscript.instance().GetLocateY()+pScriptData.select.m_nReviseY[pScriptData.select.m_nPrintIndex]);

                pScriptData.select.m_nX[pScriptData.select.m_nPrintIndex] = Manuscript.instance().GetLocateX();
                pScriptData.select.m_nY[pScriptData.select.m_nPrintIndex] = Manuscript.instance().GetLocateY();

				int pbySelectBranch = pScriptData.GetPosition(pScriptData.select.m_nJumpScriptNo[pScriptData.select.m_nPrintIndex] , pScriptData.select.m_pJumpLabelStr[pScriptData.select.m_nPrintIndex]);
				pScriptData.jumpToPosition(pScriptData.select.m_nJumpScriptNo[pScriptData.select.m_nPrintIndex], pbySelectBranch);

                pScriptData.select.EnableSelectionTextLineTop(true);

                if( pScriptData.log.IsPageReadInLog(pScriptData.select.m_nJumpScriptNo[pScriptData.select.m_nPrintIndex], pScriptData.select.m_pJumpLabelStr[pScriptData.select.m_nPrintIndex]) != false) {
                    pScriptData.SelectionRegist(pScriptData.select.m_nPrintIndex, 1, Manuscript.instance().GetLocateX(), Manuscript.instance().GetLocateY());


                } else pScriptData.SelectionRegist(pScriptData.select.m_nPrintIndex, 0, Manuscript.instance().GetLocateX(), Manuscript.instance().GetLocateY());
            } else  {
                // After the last choice, the stream returns to the branch position saved by
                // SccodeSelectCommon.
                pScriptData.SetNowScriptNum(pScriptData.select.m_nBranchScriptNumSave);
                pScriptData.SetNowLabelNum(pScriptData.select.m_nBranchLabelNumSave);
                pScriptData.SetPosition(pScriptData.select.m_nBranchPositionSave);

                // When leaving replay here, the marker is switched off and log replay ends.
                if(pScriptData.log.IsExitReadingLog()){
                    pScriptData.MarkerActive = false;
                    pScriptData.MarkerDispOff();
                    pScriptData.log.DisableReadingLog();
                }

                pScriptData.select.m_bSelectPrint = false;

                // In normal play the label is marked read and variable 12 cleared before the
                // cursor is set.
                if(!pScriptData.log.IsReadingLog()){
                    pScriptData.log.SetAlreadyRead(pScriptData.GetNowLabelNum());
                    pScriptData.flag.m_sVariable[12] = 0;

                    // The cursor starts on the last selection from the log, which counts from 1 (2
                    // gives index 1), or on 0. Cannot-back selections start at 0. The chosen
                    // choice is coloured (128,64,8) and state 10 entered.
                    if( pScriptData.select.m_nLastSelection > 0 ){
                        pScriptData.select.m_nCursorIndex = pScriptData.select.m_nLastSelection-1;
                    }else{
                        pScriptData.select.m_nCursorIndex = 0;
                    }
                    if(pScriptData.select.m_bSelectCannotBack) pScriptData.select.m_nCursorIndex = 0;

                    Manuscript.instance().SetNormalFontColorOfSpecifiedRange(pScriptData.select.m_nNormalSpriteIndexStart[pScriptData.select.m_nCursorIndex],
                            pScriptData.select.m_nNormalSpriteIndexEnd[pScriptData.select.m_nCursorIndex],
                            128, 64, 8);

                    pScriptData.SelectionDispChange(pScriptData.select.m_nCursorIndex, 1);
                    pScriptData.ChangeState(10);

                    // With a select time, every choice sprite fades by 128 / select time per step
                    // while the fade on the cursor choice is suspended. Example: 300 gives about
                    // 0.43.
                    if( pScriptData.select.m_nSelectTime    != 0 ){
                        Manuscript.instance().SetNormalFontColorOfSpecifiedRange(pScriptData.select.m_nNormalSpriteIndexStart[pScriptData.select.m_nCursorIndex],
                                pScriptData.select.m_nNormalSpriteIndexEnd[pScriptData.select.m_nCursorIndex],
                                128, 64, 8);
                        pScriptData.SelectionDispChange(pScriptData.select.m_nCursorIndex, 1);
                        int start = pScriptData.select.m_nNormalSpriteIndexStart[0];
                        int end = pScriptData.select.m_nNormalSpriteIndexEnd[pScriptData.select.m_nSelection-1];
                        for (int i = start ; i <= end; ++i) {
                            pScriptData.textController.RegistAlphaControl(128.0f, -128.0f/pScriptData.select.m_nSelectTime, i);
                        }
                        start = pScriptData.select.m_nNormalSpriteIndexStart[pScriptData.select.m_nCursorIndex];
                        end = pScriptData.select.m_nNormalSpriteIndexEnd[pScriptData.select.m_nCursorIndex];
                        pScriptData.textController.SuspendAlphaControl(start, end);

                        pScriptData.select.m_bSelectTime = true;
                    }

                    _ret = true;
                }else{
                    // During replay the text colour becomes (128,64,8), state 9 is entered and the
                    // last selection is shown as chosen.
                    Manuscript.instance().SetColor(128, 64, 8, 0, 0, 0);
                    pScriptData.ChangeState(9);

                    if( pScriptData.select.m_nLastSelection > 0 ){
                        pScriptData.SelectionDispChange( pScriptData.select.m_nLastSelection-1, 1);
                    }
                    _ret = true;
                }
            }

            // _count is the choice just finished. Its screen box is built from its sprite
            // positions and a translucent view is added for it.
            int _count = pScriptData.select.m_nPrintIndex-1;
            int i= (int)(Event.SET_WINDOW_SCALEH(pScriptData.select.m_nX[_count])+OFFSET_ICON());

           int _right = (int)AppDelegate_Share.getIns().GetEndPosX(pScriptData.select.m_nNormalSpriteIndexStart[_count]+1,pScriptData.select.m_nNormalSpriteIndexEnd[_count]+1);
            int _mae= (int)AppDelegate_Share.getIns().GetStartPosY(pScriptData.select.m_nNormalSpriteIndexStart[_count]);
            int _ato= (int)AppDelegate_Share.getIns().GetEndPosY(pScriptData.select.m_nNormalSpriteIndexEnd[_count]);

          // With hints at 1, first-time flag 6 set, flag 17 unset, on the first choice and on any
          // label but A01A_0040_05_RESTART, the last selection becomes 2 and the result 0.
          if(GameWork.instance().GetHint() == 1
               && pScriptData.GetExecFirstTimeFlag(6)
               && !pScriptData.GetExecFirstTimeFlag(17)
               && !"A01A_0040_05_RESTART".equals(pScriptData.GetNowLabelStr().getString())
               && (pScriptData.select.m_nPrintIndex-1) == 0)
            {
                pScriptData.select.m_nLastSelection = 2;
                _ret = false;
            }

            // _left takes the cursor choice's x plus the icon offset and 6, scaled by 0.75 and the
            // device scale; x 100 at scale 1 gives (100 + OFFSET_ICON + 6) × 0.75.
            int _left = (int) ((pScriptData.select.m_nX[pScriptData.select.m_nCursorIndex]+Select.OFFSET_ICON()+6.0f)*0.75f* PDeviceInfo.get428Scale());
            AppDelegate_Share.getIns().addTranslucentView(_left, _mae-Select.OFFSET(), _right-_left,
                    _ato-_mae+Select.OFFSET()+Select.OFFSET(), _count);

            // When the selection is complete, the selection icon is drawn around the cursor choice
            // using the same rectangle rules.
            if(_ret){
                _count = pScriptData.select.m_nCursorIndex;
                _left = (int) ((pScriptData.select.m_nX[_count]+Select.OFFSET_ICON()+6.0f)*0.75f* PDeviceInfo.get428Scale());
                _right = (int)AppDelegate_Share.getIns().GetEndPosX(pScriptData.select.m_nNormalSpriteIndexStart[_count]+1,pScriptData.select.m_nNormalSpriteIndexEnd[_count]+1);
                _mae= (int)AppDelegate_Share.getIns().GetStartPosY(pScriptData.select.m_nNormalSpriteIndexStart[_count]);
                _ato= (int)AppDelegate_Share.getIns().GetEndPosY(pScriptData.select.m_nNormalSpriteIndexEnd[_count]);
                AppDelegate_Share.getIns().DispSelectionIcon(0,
                        NSValue.valueWithCGRect(new float[]{
                                (float)_left,(float)_mae-Select.OFFSET(),(float)(_right-_left),(float)(_ato-_mae+Select.OFFSET()+Select.OFFSET()
                        )
                        }));
            }
        }catch(NullPointerException e1){
			PUtil.errerStatckDisp(e1);
		} catch(Exception e2){
			PUtil.errerStatckDisp(e2);
		}
		return _ret?1:0;
	}

    public int SccodeHook()
    {
        ScriptData pScriptData = ScriptData.instance();

        // While choices are printed, the current normal and ruby sprite counts are saved as the
        // start of the choice. SccodeManualJump copies them into the choice's slot.
        if( pScriptData.IsState(7)) {

            pScriptData.skipSkipByte();

            pScriptData.select.m_nNormalSpriteIndexStartSave = Manuscript.instance().GetNormalLetterSpriteIndex();
            pScriptData.select.m_nRubySpriteIndexStartSave = Manuscript.instance().GetRubyLetterSpriteIndex();
            PUtil.PLog_v("Sccode", "SccodeHook :  m_nNormalSpriteIndexStartSave:"+pScriptData.select.m_nNormalSpriteIndexStartSave+"  m_nRubySpriteIndexStartSave:"+pScriptData.select.m_nRubySpriteIndexStartSave );

            pScriptData.select.SetSelectedDefaultColor();
        }else {
            instance().SkipSccode();

        }


        return 0;
    }

    public int SccodeRightChoice(){
        instance().SkipSccode();
        ScriptData pScriptData = ScriptData.instance();

        // Passes print index + 1 to SetRightChoiceInfo and, when display of right choices is on,
        // recolours the current choice.
        pScriptData.select.SetRightChoiceInfo(pScriptData.select.m_nPrintIndex+1);
        if(pScriptData.select.IsEnableDisplayRightChoice()) pScriptData.SelectionColorChange(pScriptData.select.m_nPrintIndex, 1.0f, 0.0f, 1.0f);
        return 0;
    }

	/**
	 * Holds a 4-byte script value both as its raw int bits and as the float made from them with
	 * Float.intBitsToFloat.
	 */
	public static class ArgumentBuffer {
		public float fVal;
		public int uiVal;

		public void Init() {
			uiVal = 0;
			fVal = 0;
		}
	}
	/**
	 * Per-track volume and change time for the multitrack BGM codes. Init(-1) marks both as not
	 * given, so they are sent only when set.
	 */
	public static class TrackParam {
		public int nTrTime;
		public int nTrVol;

		public void Init(int set) {
			nTrVol = set;
			nTrTime = set;
		}

		public void Init() {
			nTrVol = 0;
			nTrTime = 0;
		}
	}

	public int SccodeBgmPlay() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (!pScriptData.log.IsReadingLog()) {
				Adr indexStr = new Adr(48);
				Adr name = new Adr(indexStr, 0, "");
				ChunkLoader pCL = pScriptData.chunk.GetChunk();
				// rewindByte is the length byte. Rewinding rewindByte + 2 bytes goes back to the
				// code byte.
				int rewindByte = pScriptData.read(1);
				// ~0xc000 clears bits 14 and 15 for the name lookup, so 0xC012 becomes 0x0012. The
				// chunk calls receive the unmasked index.
				int bgmindex = pScriptData.read(2);
				Adr dt;
				if (pScriptData.GetMaterialLabelFormat(2) == 2) {
					dt = pScriptData.GetMaterialFileName(~0xc000 & bgmindex, -1);
				} else {
					dt = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & bgmindex, -1));
				}
				if (dt != null) {
					dt.strcpy(name);
				}

				int vol = pScriptData.read(2);
				int time = pScriptData.read(2);
				int wait = pScriptData.read(2);
				int flag = pScriptData.read(1);

				PUtil.PLog_v("Sccode", "-----------------------------------------------");
				PUtil.PLog_v("Sccode", "Sccode SccodeBgmPlayInfo");
				PUtil.PLog_v("Sccode", "ファイル名 : " + name.getString());
				PUtil.PLog_v("Sccode", "ヴォリューム : " + vol);
				PUtil.PLog_v("Sccode", "開始時間 : " + time);
				PUtil.PLog_v("Sccode", "開始ウェイト : " + wait);
				PUtil.PLog_v("Sccode", "動作フラグ : " + flag);

				if (pScriptData.GetMaterialLabelFormat(2) == 2) {
					// the load check is not performed for this label format
					boolean criRet = false;
					if (criRet) {
						pScriptData.seek(-(rewindByte + 2));
						pScriptData.ChangeState(69);
						return 1;
					} else {
						CRIWrapper.PLAY_BGM(name.getString(), vol, time, wait);
						name = pScriptData.GetFileNamePointer(name);
					}
				} else {
					// For chunk formats, a BGM still loading rewinds the record and enters state
					// 69, returning 1 so the command tries again.
					if (CRIWrapper.CHECKLOAD_BGM_CHUNK(pCL, bgmindex, name.getString())) {
						pScriptData.seek(-(rewindByte + 2));
						pScriptData.ChangeState(69);
						return 1;
					}
					// Special episode scenarios play through the system BGM call; others through
					// the normal chunk call.
					if (pScriptData.IsScenarioOfSpecialEpisode()) {
						CRIWrapper.PLAY_SYSBGM_CHUNK(pCL, bgmindex, name.getString(), vol, time, wait);
					} else {
						CRIWrapper.PLAY_BGM_CHUNK(pCL, bgmindex, name.getString(), vol, time, wait);
					}
				}
				// Bit 0 of the flag registers a BGM sync by name unless resuming. The command
				// returns 1 in either case.
				if ((flag & 1) != 0 && !pScriptData.IsResumeActive()) {
					pScriptData.BgmSyncSet(name.getString());
				}
				return 1;
			} else {
				instance().SkipSccode();
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}

	public int SccodeBgmStop() {
		int i = 1;
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (!pScriptData.log.IsReadingLog()) {
				Adr indexStr = new Adr(48);
				Adr name = new Adr(indexStr, 0, "");
				pScriptData.skipSkipByte();

				int bgmindex = pScriptData.read(2);
				name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & bgmindex, -1));

				int time = pScriptData.read(2);
				int wait = pScriptData.read(2);
				int flag = pScriptData.read(1);
				// With sync set and time 0, only the sync is registered and nothing is stopped.
				// Otherwise the BGM stops over time after wait, with sync when bit 0 is set.
				// Returns 1 in normal play and 0 in replay.
				if ((flag & 1) != 0 && time == 0) {
					pScriptData.BgmSyncSet(name.getString());
				} else {
					CRIWrapper.STOP_BGM(name.getString(), time, wait);
					if ((flag & 1) != 0) {
						pScriptData.BgmSyncSet(name.getString());
					}
				}
				return i;
			} else {
				instance().SkipSccode();
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		i = 0;
		return i;
	}

	public int SccodeBgmStopAll() {
		int i = 1;
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (!pScriptData.log.IsReadingLog()) {
				pScriptData.skipSkipByte();
				int time = pScriptData.read(2);
				int wait = pScriptData.read(2);
				int flag = pScriptData.read(1);
				CRIWrapper.STOP_BGM(null, time, wait);
				// With the sync bit set, the wait controller runs for time + wait (30 + 10 gives
				// 40) and 1 is returned; without it 0 is returned.
				if ((flag & 1) != 0) {
					pScriptData.waitController.SetTime(time + wait);
					return i;
				}
			} else {
				instance().SkipSccode();
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		i = 0;
		return i;
	}

	public int SccodeBgmSync() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (!pScriptData.log.IsReadingLog()) {
				pScriptData.skipSkipByte();
				// While any BGM is still active the stream goes back 2 bytes to the code byte. The
				// command returns 1 both while waiting and when done.
				if (CRIWrapper.CHECK_ALLBGM()) {
					pScriptData.seek(-2);
				}
				return 1;
			} else {
				instance().SkipSccode();
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}

	public int SccodeBgmVolume() {
		int i = 1;
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (!pScriptData.log.IsReadingLog()) {
				Adr indexStr = new Adr(48);
				Adr name = new Adr(indexStr, 0, "");
				float vol = 0;
				Sccode.ArgumentBuffer v = new Sccode.ArgumentBuffer();

				pScriptData.skipSkipByte();
				int bgmindex = pScriptData.read(2);
				name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & bgmindex, -1));

				int type = pScriptData.read(1);
				// Volume types 0 and 1 read a signed 16-bit value. Type 2 reads 4 bytes of float
				// bits. Other types read no volume and pass 0.
				switch (type) {
					case 0:
					case 1:
						vol = (short) pScriptData.read(2);
						break;
					case 2:
						// the four bytes hold the bit pattern of a float
						v.uiVal = pScriptData.read(4);
						v.fVal = Float.intBitsToFloat(v.uiVal);
						vol = v.fVal;
						break;
					default:
						break;
				}
				int time = pScriptData.read(2);
				int wait = pScriptData.read(2);
				int flag = pScriptData.read(1);

				CRIWrapper.CHANGE_BGM(name.getString(), type, vol, time, wait);
				if ((flag & 1) != 0) {
					pScriptData.BgmSyncSet(name.getString());
				}

				return i;
			} else {
				instance().SkipSccode();
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		i = 0;
		return i;
	}

	public int SccodeBgmCrossfade() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (!pScriptData.log.IsReadingLog()) {
				Adr indexStr = new Adr(48);
				Adr name = new Adr(indexStr, 0, "");
				ChunkLoader pCL = pScriptData.chunk.GetChunk();
				int rewindByte = pScriptData.read(1);
				int bgmindex = pScriptData.read(2);
				if (pScriptData.GetMaterialLabelFormat(2) == 2) {
					name = pScriptData.GetMaterialFileName(~0xc000 & bgmindex, -1);
				} else {
					name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & bgmindex, -1));
				}

				int vol = pScriptData.read(2);
				int fadeout = pScriptData.read(2);
				int fadein = pScriptData.read(2);
				int waitout = pScriptData.read(2);
				int waitin = pScriptData.read(2);
				int flag = pScriptData.read(1);
				if (pScriptData.GetMaterialLabelFormat(2) == 2) {
					if (CRIWrapper.CHECKLOAD_BGM(name.getString())) {
						pScriptData.seek(-(rewindByte + 2));
						pScriptData.ChangeState(69);
						return 1;
					}
				} else {
					if (CRIWrapper.CHECKLOAD_BGM_CHUNK(pCL, bgmindex, name.getString())) {
						pScriptData.seek(-(rewindByte + 2));
						pScriptData.ChangeState(69);
						return 1;
					}
				}
				// The current BGM stops over fadeout after waitout, and the new one starts with
				// fadein after waitin.
				CRIWrapper.STOP_BGM(null, fadeout, waitout);
				if (pScriptData.GetMaterialLabelFormat(2) == 2) {
					CRIWrapper.PLAY_BGM(name.getString(), vol, fadein, waitin);
					name = pScriptData.GetFileNamePointer(name);
				} else {
					CRIWrapper.PLAY_BGM_CHUNK(pCL, bgmindex, name.getString(), vol, fadein, waitin);
				}

				if ((flag & 1) != 0) {
					pScriptData.BgmSyncSet(name.getString());
				}
				return 1;
			} else {
				instance().SkipSccode();
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}

	public int SccodeMtbgmPlay() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (!pScriptData.log.IsReadingLog()) {
				Adr indexStr = new Adr(48);
				Adr name = new Adr(indexStr, 0, "");
				int nTr;
				Sccode.TrackParam[] nTrack = new Sccode.TrackParam[8];
				for (int i = 0; i < 8; i++) {
					nTrack[i] = new Sccode.TrackParam();
					nTrack[i].Init(-1);
				}
				ChunkLoader pCL = pScriptData.chunk.GetChunk();
				int rewindByte = pScriptData.read(1);
				int bgmindex = pScriptData.read(2);
				if (pScriptData.GetMaterialLabelFormat(2) == 2) {
					name = pScriptData.GetMaterialFileName(~0xc000 & bgmindex, -1);
				} else {
					name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & bgmindex, -1));
				}

				int vol = pScriptData.read(2);
				// Parameter codes from 21 on set per-track values: (code − 21) / 2 gives the
				// track, an even remainder the volume and an odd one the time. Example: 21 is
				// track 0 volume and 24 is track 1 time. Code 0 ends the list and reads time, wait
				// and flag.
				while (true) {
					int param = pScriptData.read(1);
					if (param == 0) {
						int time = pScriptData.read(2);
						int wait = pScriptData.read(2);
						int flag = pScriptData.read(1);
						if (pScriptData.GetMaterialLabelFormat(2) == 2) {
							if (CRIWrapper.CHECKLOAD_BGM(name.getString())) {
								pScriptData.seek(-(rewindByte + 2));
								pScriptData.ChangeState(69);
								return 1;
							}
							CRIWrapper.PLAY_MT_BGM(name.getString(), vol, time, wait);
							// After playback starts, only the tracks whose values were given (not
							// -1) are changed: volume as kind 1, time as kind 2.
							for (int i = 0; i < 8; i++) {
								if (nTrack[i].nTrVol != -1) {
									CRIWrapper.CHANGE_MT_BGM(name.getString(), i, 1, nTrack[i].nTrVol);
								}
								if (nTrack[i].nTrTime != -1) {
									CRIWrapper.CHANGE_MT_BGM(name.getString(), i, 2, nTrack[i].nTrTime);
								}
							}
							name = pScriptData.GetFileNamePointer(name);
						} else {
							if (CRIWrapper.CHECKLOAD_BGM_CHUNK(pCL, bgmindex, name.getString())) {
								pScriptData.seek(-(rewindByte + 2));
								pScriptData.ChangeState(69);
								return 1;
							}
							CRIWrapper.PLAY_MT_BGM_CHUNK(pCL, bgmindex, name.getString(), vol, time, wait);
							for (int i = 0; i < 8; i++) {
								if (nTrack[i].nTrVol != -1) {
									CRIWrapper.CHANGE_MT_BGM(name.getString(), i, 1, nTrack[i].nTrVol);
								}
								if (nTrack[i].nTrTime != -1) {
									CRIWrapper.CHANGE_MT_BGM(name.getString(), i, 2, nTrack[i].nTrTime);
								}
							}
						}
						if ((flag & 1) != 0
								&& !pScriptData.IsResumeActive()) {
							pScriptData.BgmSyncSet(name.getString());
						}
						return 1;
					}
					// from 21 on, each track has a volume parameter followed by a change-time parameter
					nTr = (param - 21) / 2;
					if (((param - 21) % 2) == 0) {
						nTrack[nTr].nTrVol = pScriptData.read(2);
					} else {
						nTrack[nTr].nTrTime = pScriptData.read(2);

					}
				}
			} else {
				instance().SkipSccode();
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}

	public int SccodeMtbgmStop() {
		int i = 1;
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (!pScriptData.log.IsReadingLog()) {
				Adr indexStr = new Adr(48);
				Adr name = new Adr(indexStr, 0, "");
				pScriptData.skipSkipByte();

				int bgmindex = pScriptData.read(2);
				name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & bgmindex, -1));

				int time = pScriptData.read(2);
				int wait = pScriptData.read(2);
				int flag = pScriptData.read(1);
				if ((flag & 1) != 0 && time == 0) {
					pScriptData.BgmSyncSet(name.getString());
				} else {
					CRIWrapper.STOP_BGM(name.getString(), time, wait);
					if ((flag & 1) != 0) {
						pScriptData.BgmSyncSet(name.getString());
					}
				}
				return i;
			} else {
				instance().SkipSccode();
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		i = 0;
		return i;
	}

	public int SccodeMtbgmStopAll() {
		int i = 1;
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (!pScriptData.log.IsReadingLog()) {
				pScriptData.skipSkipByte();

				int time = pScriptData.read(2);
				int wait = pScriptData.read(2);
				int flag = pScriptData.read(1);
				CRIWrapper.STOP_MT_BGM(null, time, wait);
				if ((flag & 1) != 0) {
					pScriptData.waitController.SetTime(time + wait);
					return i;
				}
			} else {
				instance().SkipSccode();
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		i = 0;
		return i;
	}

	public int SccodeMtbgmVolume() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (!pScriptData.log.IsReadingLog()) {
				Adr indexStr = new Adr(48);
				Adr name = new Adr(indexStr, 0, "");
				int nTr;
				Sccode.TrackParam[] nTrack = new Sccode.TrackParam[8];
				for (int i = 0; i < 8; i++) {
					nTrack[i] = new Sccode.TrackParam();
					nTrack[i].Init(-1);
				}
				boolean changed = false;
				pScriptData.skipSkipByte();

				int bgmindex = pScriptData.read(2);
				name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & bgmindex, -1));
				int vol = pScriptData.read(2);
				while (true) {
					int param = pScriptData.read(1);
					if (param == 0) {
						int time = pScriptData.read(2);
						int wait = pScriptData.read(2);
						int flag = pScriptData.read(1);

						// If any track value was given, only those tracks change and the overall
						// volume is not applied. Otherwise the whole BGM changes to vol as type 0.
						if (changed) {
							for (int i = 0; i < 8; i++) {
								if (nTrack[i].nTrVol != -1) {
									CRIWrapper.CHANGE_MT_BGM(name.getString(), i, 1, nTrack[i].nTrVol);
								}
								if (nTrack[i].nTrTime != -1) {
									CRIWrapper.CHANGE_MT_BGM(name.getString(), i, 2, nTrack[i].nTrTime);
								}
							}
						} else {
							{
								CRIWrapper.CHANGE_BGM(name.getString(), 0, vol, time, wait);
							}
						}

						if ((flag & 1) != 0) {
							pScriptData.BgmSyncSet(name.getString());
						}
						return 1;
					}
					// from 21 on, each track has a volume parameter followed by a change-time parameter
					nTr = (param - 21) / 2;
					if (((param - 21) % 2) == 0) {
						nTrack[nTr].nTrVol = pScriptData.read(2);
						changed = true;
					} else {
						nTrack[nTr].nTrTime = pScriptData.read(2);
						changed = true;
					}
				}
			} else {
				instance().SkipSccode();
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}

	public int SccodeSePlay() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
				return 0;
			} else {
				PUtil.PLog_w("Sccode", "SccodeSePlay start");
				Sccode.ArgumentBuffer DarkArg = new Sccode.ArgumentBuffer();
				Adr indexStr = new Adr(48);
				Adr name = new Adr(indexStr, 0, "");
				Adr MovieindexStr = new Adr(48);
				Adr moviename = new Adr(MovieindexStr, 0, "");
				ChunkLoader pCL = pScriptData.chunk.GetChunk();
				int rewindByte = pScriptData.read(1);
				int nIndex = pScriptData.read(2);
				if (pScriptData.GetMaterialLabelFormat(3) == 2) {
					name = pScriptData.GetMaterialFileName(~0xc000 & nIndex, -1);
				} else {
					name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & nIndex, -1));
				}

				// Volume is stored in hundredths (80 gives 0.8), angle as signed 16-bit and
				// distance as 16-bit. Then come time, wait, movie wait and 4 bytes of darkness
				// float bits.
				float vol = pScriptData.read(2) / 100f;
				int angle = (short) pScriptData.read(2);
				float dist = pScriptData.read(2);
				int time = pScriptData.read(2);
				int wait = pScriptData.read(2);
				int mwait = pScriptData.read(2);
				{
					// the four bytes hold the bit pattern of a float
					DarkArg.uiVal = pScriptData.read(4);
					DarkArg.fVal = Float.intBitsToFloat(DarkArg.uiVal);
				}
				int flag = pScriptData.read(1);

				// A positive movie wait adds a 16-bit movie material index (top bit masked with
				// 32767), and the sound plays synced to that movie.
				if (mwait > 0) {
					int nMovieIndex = pScriptData.read(2);
					if (pScriptData.GetMaterialLabelFormat(1) == 2) {
						moviename = pScriptData.GetMaterialFileName(nMovieIndex & 32767, -1);
					} else {
						moviename = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(nMovieIndex & 32767, -1));
					}
				}
				// Label format 2 plays by file name with category 2. Other formats play from the
				// chunk and must finish loading first.
				if (pScriptData.GetMaterialLabelFormat(3) == 2) {
					if (CRIWrapper.CHECKLOAD_AUSE(name.getString())) {
						pScriptData.seek(-(rewindByte + 2));
						pScriptData.ChangeState(69);
						return 1;
					}
					if (mwait == 0) {
						CRIWrapper.PLAY_AUSE(name.getString(), vol, angle, dist, time, wait, mwait, DarkArg.fVal, 2);
					} else {
						CRIWrapper.PLAY_AUSE_SYNCMOVIE(name.getString(), vol, angle, dist, time, wait, mwait, DarkArg.fVal, 2, moviename.getString());
					}
					name = pScriptData.GetFileNamePointer(name);
				} else {
					boolean isLoadChk = CRIWrapper.CHECKLOAD_AUSE_CHUNK(pCL, nIndex, name.getString());
					// While the chunk is still loading, this path rewinds and switches to state
					// 69.
					if (isLoadChk) {
						pScriptData.seek(-(rewindByte + 2));
						pScriptData.ChangeState(69);
						return 1;
					}
					if (mwait == 0) {
						// Chunk playback without a movie uses category 1 in special episode
						// scenarios and 2 otherwise.
						if (pScriptData.IsScenarioOfSpecialEpisode()) {
							CRIWrapper.PLAY_AUSE_CHUNK(pCL, nIndex, name.getString(), vol, angle, dist, time, wait, mwait, DarkArg.fVal, 1);
						} else {
							CRIWrapper.PLAY_AUSE_CHUNK(pCL, nIndex, name.getString(), vol, angle, dist, time, wait, mwait, DarkArg.fVal, 2);
						}
					} else {
						CRIWrapper.PLAY_AUSE_CHUNK_SYNCMOVIE(pCL, nIndex, name.getString(), vol, angle, dist, time, wait, mwait, DarkArg.fVal, 2, moviename.getString());
					}
				}
				// Flag bit 2 enables AISAC for the sound. Bit 1 registers a sound sync and returns
				// 1.
				if ((flag & 2) != 0) {
					CRIWrapper.SET_AISAC(name.getString());
				}
				if ((flag & 1) != 0) {
					pScriptData.SeSyncSet(name.getString());
					return 1;
				}
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}

	public int SccodeSeStop() {
		int i = 0;
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
			} else {
				Adr indexStr = new Adr(48);
				Adr name = new Adr(indexStr, 0, "");
				pScriptData.skipSkipByte();

				int nIndex = pScriptData.read(2);
				name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & nIndex, -1));
				int time = pScriptData.read(2);
				int wait = pScriptData.read(2);
				int mtime = pScriptData.read(2);
				int block = pScriptData.read(1);
				// With block set and time 0, only the sync is registered. Otherwise the sound
				// stops as category 2 with time, wait and mtime, and block adds the sync.
				if (block != 0 && time == 0) {
					pScriptData.SeSyncSet(name.getString());
					i = 1;
				} else {
					CRIWrapper.STOP_AUSE(name.getString(), time, wait, mtime, 2);
					if (block != 0) {
						pScriptData.SeSyncSet(name.getString());
						i = 1;
					}
				}
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return i;
	}

	public int SccodeSeStopAll() {
		int i = 0;
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
			} else {
				pScriptData.skipSkipByte();

				int time = pScriptData.read(2);
				int wait = pScriptData.read(2);
				int mtime = pScriptData.read(2);
				int block = pScriptData.read(1);
				// Every category 2 sound stops with these times. Block waits time + wait on the
				// wait controller and returns 1.
				CRIWrapper.STOP_ALLSE(time, wait, mtime, 2);
				if (block != 0) {
					pScriptData.waitController.SetTime(time + wait);
					i = 1;
				}
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return i;
	}

	//SE主音待ち
	public int SccodeSeSync() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
				return 0;
			}
			pScriptData.skipSkipByte();
			// While any sound is active the stream goes back 2 bytes to the code byte. 1 is
			// returned in every case, including after a caught exception.
			if (CRIWrapper.CHECK_ALLAUSE()) {
				//１度戻して次Ｆも実行する
				pScriptData.seek(-2);
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 1;
	}

	//SE変化
	public int SccodeSeChange() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
				return 0;
			}
			float farg = 0.0f;
			ArgumentBuffer v = new ArgumentBuffer();
			int nIndex;

			Adr indexStr = new Adr(48);
			Adr name = new Adr(indexStr, 0, "");
			pScriptData.skipSkipByte();
			nIndex = pScriptData.read(2);
			//上位のフラグビット(0xc000)を除いた番号で素材名を引く
			name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & nIndex, -1));

			// A list of parameter codes closed by 0, each sent to SE_CHANGE: 1 is volume (types 0
			// and 1 in hundredths, 150 gives 1.5; type 2 as float bits), 2 to 9 and 11 to 12 are
			// signed 16-bit, 10 is float bits and 13 a rotation byte.
			for (;;) {
				int param = pScriptData.read(1);
				int iarg;
				if (param == 0) {
					// After the 0, flag bit 2 enables AISAC and its absence stops it. Bit 1
					// registers a sound sync and returns 1.
					int flag = pScriptData.read(1);
					if ((flag & 2) != 0) {
						CRIWrapper.SET_AISAC(name.getString());
					} else {
						CRIWrapper.STOP_AISAC(name.getString());
					}
					if ((flag & 1) != 0) {
						pScriptData.SeSyncSet(name.getString());
						return 1;
					}
					break;
				}

				int type;
				switch (param) {
				case 1:
					//音量(upadte)
					type = pScriptData.read(1);
					switch (type) {
					case 0:
					case 1:
						//x100リニアで指定
						iarg = (short) pScriptData.read(2);
						farg = iarg / 100.0f;
						break;
					case 2:
						//X倍率で指定
						//ファイルじゃ倍率でも浮動小数点はでかすぎるから強引に・・・
						v.uiVal = pScriptData.read(4);
						v.fVal = Float.intBitsToFloat(v.uiVal);
						farg = v.fVal;
						break;
					default:
						break;
					}
					CRIWrapper.SE_CHANGE(name.getString(), param, type, farg);
					break;

				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 11:
				case 12:
					//ピッチ(update)
					iarg = (short) pScriptData.read(2);
					CRIWrapper.SE_CHANGE(name.getString(), param, 0, iarg);
					break;
				case 10:
					v.uiVal = pScriptData.read(4);
					v.fVal = Float.intBitsToFloat(v.uiVal);
					farg = v.fVal;
					CRIWrapper.SE_CHANGE(name.getString(), param, 0, farg);
					break;
				case 13:
					//回転方向(0=反時計回り,1,＝時計回り）
					int rotate = pScriptData.read(1);
					CRIWrapper.SE_CHANGE(name.getString(), param, 0, rotate);
					break;
				}
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}

	//SE移動
	public int SccodeSeMove() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
				return 0;
			}
			float farg;
			int iarg;
			int nIndex;

			Adr indexStr = new Adr(48);
			Adr name = new Adr(indexStr, 0, "");
			pScriptData.skipSkipByte();
			nIndex = pScriptData.read(2);
			name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & nIndex, -1));

			for (;;) {
				// Codes 14 and 15 give move time and volume as 16-bit values. Code 0 ends the list
				// with the horizontal (8) and depth (9) coordinates and a block byte; a non-zero
				// block registers a sync and returns 1.
				int param = pScriptData.read(1);
				if (param == 0) {
					//２座標水平ｘ
					iarg = pScriptData.read(2);
					CRIWrapper.SE_MOVE(name.getString(), 8,
							iarg);
					//２座標奥行ｙ
					iarg = pScriptData.read(2);
					CRIWrapper.SE_MOVE(name.getString(), 9,
							iarg);
					//移動同期コントロール
					int block = pScriptData.read(1);
					if (block != 0) {
						//設定開始
						pScriptData.SeSyncSet(name.getString());
						return 1;
					}
					return 0;
				}
				switch (param) {
				case 14:
					//移動時間(unsafe相対座標)
					iarg = (short) pScriptData.read(2);
					CRIWrapper.SE_MOVE(name.getString(), param, iarg);
					break;
				case 15:
					//移動時ボリューム(unsafe相対座標)
					farg = pScriptData.read(2);
					CRIWrapper.SE_MOVE(name.getString(), param, farg);
					break;
				}
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}

	//SE空間設定
	public int SccodeSeSetspace() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
				return 0;
			}
			//ゲーム用なのでここでは未対応
			instance().SkipSccode();
			return 0;
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}

	//SE自動移動
	public int SccodeSeAutomove() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
				return 0;
			}

			int iarg;
			int nIndex;
			ArgumentBuffer AutoMoveArg = new ArgumentBuffer();

			Adr indexStr = new Adr(48);
			Adr name = new Adr(indexStr, 0, "");
			pScriptData.skipSkipByte();
			nIndex = pScriptData.read(2);
			name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & nIndex, -1));
			// The pan table address is taken before the round count is read. SE_AUTOMOVE receives
			// its offset with code 7, and the stream then steps over rounds × 3 × 4 bytes; 5
			// rounds skip 60 bytes.
			Adr pantable = new Adr(pScriptData.GetAddress(), 0, "");
			CRIWrapper.SE_AUTOMOVE(name.getString(), 7, pantable.ofs);
			//ラウンド数
			int param = pScriptData.read(1);
			//数値を飛ばす
			pScriptData.seek(param * 4 * 3);
			for (;;) {
				param = pScriptData.read(1);
				if (param == 0) {
					//２座標水平
					iarg = pScriptData.read(2);
					CRIWrapper.SE_AUTOMOVE(name.getString(),
							8, iarg);
					//２座標奥行
					iarg = pScriptData.read(2);
					CRIWrapper.SE_AUTOMOVE(name.getString(),
							9, iarg);
					//移動同期コントロール
					int block = pScriptData.read(1);
					if (block != 0) {
						//設定開始
						pScriptData.SeSyncSet(name.getString());
						return 1;
					}
					return 0;
				}

				// Codes 16 and 17 each carry 4 bytes of float bits, for the whole move time and
				// the loop count.
				switch (param) {
				case 16:
					//全体移動時間
					AutoMoveArg.uiVal = pScriptData.read(4);
					AutoMoveArg.fVal = Float.intBitsToFloat(AutoMoveArg.uiVal);
					CRIWrapper.SE_AUTOMOVE(name.getString(), param,
							AutoMoveArg.fVal);
					break;
				case 17:
					//ループ回数
					AutoMoveArg.uiVal = pScriptData.read(4);
					AutoMoveArg.fVal = Float.intBitsToFloat(AutoMoveArg.uiVal);
					CRIWrapper.SE_AUTOMOVE(name.getString(), param,
							AutoMoveArg.fVal);
					break;
				}
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;

	}

	//ランダムSE再生
	public int SccodeSeRandPlay() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
				return 0;
			}
			ArgumentBuffer DarkArg = new ArgumentBuffer();
			Adr name;

			Adr indexStr = new Adr(48);
			new Adr(indexStr, 0, "");
			ChunkLoader pCL = pScriptData.chunk.GetChunk();
			int rewindByte = pScriptData.read(1);
			int index = pScriptData.read(2);

			if (pScriptData.GetMaterialLabelFormat(3) == 2) {
				name = pScriptData.GetMaterialFileName(~0xc000
						& index, -1);
			} else {
				name = pScriptData
						.GetFileNamePointer(pScriptData.GetMaterialFileName(
								~0xc000 & index, -1));
			}

			//生成間隔タイム(seek）
			int fr = pScriptData.read(4);
			//最大再生時間
			int p_rnd_max = pScriptData.read(4);
			//最小再生時間
			int p_rnd_min = pScriptData.read(4);
			//x100で指定
			float vol = pScriptData.read(2) / 100.0f;
			//x100で指定
			float min_vol = pScriptData.read(2) / 100.0f;
			//ピッチ(半音階単位）
			int angle = (short) pScriptData.read(2);
			//ピッチ乱数(半音階単位）
			int angle_r = (short) pScriptData.read(2);
			//回転方向('r'＝時計回り）
			int rotate = pScriptData.read(1);
			boolean cw;
			// Rotation is clockwise only when the byte is the character 'r'.
			if (rotate == 'r') {
				cw = true;
			} else {
				cw = false;
			}
			//距離
			float dist = pScriptData.read(4);
			//距離ランダム
			float dist_r = pScriptData.read(4);
			//ダークネス
			DarkArg.uiVal = pScriptData.read(4);
			DarkArg.fVal = Float.intBitsToFloat(DarkArg.uiVal);
			//空白時間
			int wait = pScriptData.read(2);
			//コントロール種別
			int flag = pScriptData.read(1);
			boolean aisac;
			// Flag bit 2 enables AISAC and bit 1 passes block to the random player. The method
			// itself returns 0 unless it is waiting for a load.
			if ((flag & 2) != 0) {
				aisac = true;
			} else {
				aisac = false;
			}
			boolean block;
			if ((flag & 1) != 0) {
				block = true;
			} else {
				block = false;
			}

			if (pScriptData.GetMaterialLabelFormat(3) == 2) {
				// In label format 2, a missing or empty name ends the command with 0 before any
				// load check.
				if (name == null || name.getStrLen() == 0) {
					//nameがない場合
					PUtil.PLog_e("Sccode", "SccodeEnvCrossfade : name == null");
					return 0;
				}

				if (CRIWrapper.CHECKLOAD_AUSE(name.getString())){
					pScriptData.seek(-(rewindByte + 2));
					pScriptData.ChangeState(69);
					return 1;
				}

				//一時再生
				crirandomtask.PLAY_RANDOMSE(name.getString(), fr,p_rnd_max,p_rnd_min, vol, min_vol, angle, angle_r, cw, dist, dist_r, block, wait, DarkArg.fVal, aisac);

			} else {

				if (CRIWrapper.CHECKLOAD_AUSE_CHUNK(pCL, index, name.getString())) {
					pScriptData.seek(-(rewindByte + 2));
					pScriptData.ChangeState(69);
					return 1;
				}
				//一時再生
				crirandomtask.PLAY_RANDOMSE_CHUNK(pCL, index, name
						.getString(), fr,p_rnd_max,p_rnd_min, vol, min_vol, angle, angle_r, cw, dist, dist_r, block, wait,
						DarkArg.fVal, aisac);
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}

		return 0;
	}

	//ランダムSE停止
	public int SccodeSeRandStop() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
				return 0;
			}
			Adr indexStr = new Adr(48);
			Adr name = new Adr(indexStr, 0, "");
			int nIndex;
			pScriptData.skipSkipByte();
			nIndex = pScriptData.read(2);

			name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & nIndex, -1));
			int nFade = pScriptData.read(2);
			int nWait = pScriptData.read(2);

			int block = pScriptData.read(1);

			//停止
			crirandomtask.STOP_RANDOMSE(name.getString(), nFade, nWait);

			// A non-zero block registers a sound sync by name and returns 1.
			if (block != 0) {
				//設定開始
				pScriptData.SeSyncSet(name.getString());
				return 1;
			}
			return 0;
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}

	//ランダムSE全停止
	//<fade(2Byte)><wait(2Byte)><block(1Byte)>
	public int SccodeSeRandStopAll() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
				return 0;
			}
			pScriptData.skipSkipByte();
			int nFade = pScriptData.read(2);
			int nWait = pScriptData.read(2);

			int block = pScriptData.read(1);
			//停止
			crirandomtask.STOP_ALLRANDOMSE(nFade, nWait);

			// Block waits nFade + nWait on the wait controller, for example 20 + 10 gives 30, and
			// returns 1.
			if (block != 0) {
				pScriptData.waitController.SetTime(nFade + nWait);
				return 1;
			}
			return 0;

		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;

	}

	//カウントSE再生
	public int SccodeSeCountPlay() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
				return 0;
			}
			int nIndex;
			int nFree;
			ArgumentBuffer v = new ArgumentBuffer();
			float farg;
			float ed,st;
			Adr name;
			Adr pantable;
			Adr indexStr = new Adr(48);
			new Adr(indexStr, 0, "");
			ChunkLoader pCL = pScriptData.chunk.GetChunk();
			int rewindByte = pScriptData.read(1);
			nIndex = pScriptData.read(2);

			if (pScriptData.GetMaterialLabelFormat(3) == 2) {
				name = pScriptData.GetMaterialFileName(~0xc000
						& nIndex, -1);
			} else {
				name = pScriptData
						.GetFileNamePointer(pScriptData.GetMaterialFileName(
								~0xc000 & nIndex, -1));
			}
			
			//生成間隔タイム
			int fr = pScriptData.read(4);
			//回数
			int num = pScriptData.read(4);
			//X100で指定
			float vol = pScriptData.read(2) / 100.0f;
			//x100で指定
			float min_vol = pScriptData.read(2) / 100.0f;
			//テーブル
			pantable = new Adr(pScriptData.GetAddress(), 0, "");
			// As in SccodeSeAutomove, the pan table stays in the stream: its offset is kept and
			// rounds × 12 bytes are stepped over.
			pScriptData.seek((pScriptData.read(1)) * 4 * 3);
			//カウントスタート倍率(100倍)
			nFree = pScriptData.read(2);
			//カウントスタートの音量
			v.uiVal = pScriptData.read(4);
			v.fVal = Float.intBitsToFloat(v.uiVal);
			st = v.fVal;
			//カウントエンド終了時の音量
			v.uiVal = pScriptData.read(4);
			v.fVal = Float.intBitsToFloat(v.uiVal);
			ed = v.fVal;
			int tm = pScriptData.read(2);
			//空白時間
			int wait = pScriptData.read(2);
			//ダークネス
			v.uiVal = pScriptData.read(4);
			v.fVal = Float.intBitsToFloat(v.uiVal);
			farg = v.fVal;

			//コントロール種別
			int flag = pScriptData.read(1);
			boolean aisac;
			if ((flag & 2) != 0) {
				aisac = true;
			} else {
				aisac = false;
			}
			boolean block;
			if ((flag & 1) != 0) {
				block = true;
			} else {
				block = false;
			}

			if (pScriptData.GetMaterialLabelFormat(3) == 2) {
				if (CRIWrapper.CHECKLOAD_AUSE(name.getString())){
					pScriptData.seek(-(rewindByte + 2));
					pScriptData.ChangeState(69);
					return 1;
				}

				//カウント再生
				crirandomtask.PLAY_COUNTSE(name.getString(),pantable.ofs, fr, num,
						vol, min_vol, nFree, st, ed, tm, wait, farg, aisac);

			} else {
				if (CRIWrapper.CHECKLOAD_AUSE_CHUNK(pCL, nIndex, name.getString())) {
					pScriptData.seek(-(rewindByte + 2));
					pScriptData.ChangeState(69);
					return 1;
				}
				//カウント再生
				crirandomtask.PLAY_COUNTSE_CHUNK(pCL, nIndex, name
						.getString(), pantable.ofs,fr, num, vol, min_vol, nFree, st, ed, tm, wait, farg, aisac);
			}
			// Block waits fr + wait on the wait controller, for example 60 + 20 gives 80, and
			// returns 1.
			if (block) {
				//設定開始
				pScriptData.waitController.SetTime(fr + wait);
				return 1;
			}

			return 0;

		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;

	}

	//カウントSE停止
	//<No(2Byte)><fade(2Byte)><wait(2Byte)><block(1Byte)>
	public int SccodeSeCountStop() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
				return 0;
			}
			Adr indexStr = new Adr(48);
			Adr name = new Adr(indexStr, 0, "");
			int nIndex;
			pScriptData.skipSkipByte();
			nIndex = pScriptData.read(2);

			name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & nIndex, -1));
			int nFade = pScriptData.read(2);
			int nWait = pScriptData.read(2);

			int block = pScriptData.read(1);

			//停止
			crirandomtask.STOP_COUNTSE(name.getString(), nFade, nWait);

			// A non-zero block registers a sound sync by name and returns 1.
			if (block != 0) {
				//設定開始
				pScriptData.SeSyncSet(name.getString());
				return 1;
			}
			return 0;

		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;

	}

	//カウントSE全停止
	//<fade(2Byte)><wait(2Byte)><block(1Byte)>
	public int SccodeSeCountStopAll() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
				return 0;
			}
			pScriptData.skipSkipByte();
			int nFade = pScriptData.read(2);
			int nWait = pScriptData.read(2);

			int block = pScriptData.read(1);

			//停止
			crirandomtask.STOP_ALLCOUNTSE(nFade, nWait);

			// Block waits nFade + nWait on the wait controller and returns 1.
			if (block != 0) {
				pScriptData.waitController.SetTime(nFade + nWait);
				return 1;
			}
			return 0;
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;



	}

	//--------------------------------------------------------------------------------------
	//ボイス再生
	public int SccodeVoicePlay() {

		try {
			ScriptData pScriptData = ScriptData.instance();
			int nIndex;
			ArgumentBuffer DarkArg = new ArgumentBuffer();
			Adr label_name;

			Adr indexStr = new Adr(48);
			Adr name = new Adr(indexStr, 0, "");
			ChunkLoader pCL = pScriptData.chunk.GetChunk();
			// Unlike most sound codes, this one reads its whole record before checking for replay.
			int rewindByte = pScriptData.read(1);
			nIndex = pScriptData.read(2);

			if (pScriptData.GetMaterialLabelFormat(3) == 2) {
				label_name = pScriptData.GetMaterialFileName(~0xc000
						& nIndex, -1);
			} else {
				label_name = pScriptData
						.GetFileNamePointer(pScriptData.GetMaterialFileName(
								~0xc000 & nIndex, -1));
			}
			// The play name drops the first six characters of the label and puts c01a_ in front; a
			// label xxxxxx0123 becomes c01a_0123.
			PUtil.PLog_d("Sccode", "SccodeVoicePlay : label_name == " + label_name.getString());
			//ラベル名の先頭6文字を固定の接頭辞に置き換えて再生名にする
			name.data = new String("c01a_"+label_name.getString().substring(6)).getBytes();

			//ボリューム
			float vol = pScriptData.read(2) / 100.0f;
			//角度
			int angle = (short) pScriptData.read(2);
			//距離
			float dist = pScriptData.read(2);
			//時間立ち上がり時間
			int time = pScriptData.read(2);
			//再生前の空白時間
			int wait = pScriptData.read(2);
			//再生後の維持時間
			int mwait = pScriptData.read(2);
			//ダークネス
			DarkArg.uiVal = pScriptData.read(4);
			// The game-stop byte is read and dropped. The control flag, a target scenario number
			// and a label follow.
			DarkArg.fVal = Float.intBitsToFloat(DarkArg.uiVal);
			//ゲーム停止フラグ(再生中にスキップを有効にするのは無駄なので省く)
			pScriptData.read(1);
			//コントロール種別
			int flag = pScriptData.read(1);
			//ジャンプするシナリオ番号
			int jumpScenarioNum = pScriptData.read(1);
			//ジャンプするラベル
			Adr szLabel = new Adr(pScriptData.readString(), 0, "");
			// ユーザーがボイス再生を許可していなかった場合は再生しない
			if (!pScriptData.m_bVoiceEnabled) {
				
				//シナリオ変更
				pScriptData.JumpToLabelStr(jumpScenarioNum, szLabel, true);
				return 0;
			}

			// In normal play, names without .wav play as voices (category 3), with AISAC on flag
			// bit 2, voice skip on bit 8 and voice sync on bit 1. Names with .wav play as BGM at
			// 100 × vol, so 0.8 gives 80, and with sync they return 1 before the jump. The other
			// paths jump to the label and return 1.
			if (!pScriptData.log.IsReadingLog()) {
				if (name.strstr(Adr.Wrap(".wav")) == -1) {
					if (pScriptData.GetMaterialLabelFormat(3) == 2) {
						if(CRIWrapper.CHECKLOAD_AUSE(name.getString())){
							pScriptData.seek(-(rewindByte + 2));
							pScriptData.ChangeState(69);
							return 1;
						}
						PUtil.PLog_d("Sccode", "SccodeVoicePlay : name == " + name.getString());
						//ボイス再生
						CRIWrapper.PLAY_AUSE(name.getString(), vol, angle, dist,
								time, wait, mwait, DarkArg.fVal,3);

						name = pScriptData.GetFileNamePointer(name);

					} else {
						if (CRIWrapper.CHECKLOAD_AUSE_CHUNK(pCL, nIndex, name
								.getString())) {
							pScriptData.seek(-(rewindByte + 2));
							pScriptData.ChangeState(69);
							return 1;
						}
						//ボイス再生
						CRIWrapper.PLAY_AUSE_CHUNK(pCL, nIndex, name.getString(), vol, angle, dist, time, wait, mwait, DarkArg.fVal, 3);
					}

					//aisac指定
					if ((flag & 2) != 0) {
						CRIWrapper.SET_AISAC(name.getString());
					}

					//スキップ指定
					if ((flag & 8) != 0) {
						pScriptData.VoiceSkipSet(name.getString());
					}

					//同期指定
					if ((flag & 1) != 0) {
						pScriptData.VoiceSyncSet(name.getString());
					}

				} else {
					
					//BGM再生
					CRIWrapper.PLAY_BGM(name.getString(), (int)( 100.0f * vol), time, wait);
					
					if ((flag & 1) != 0) {
						pScriptData.BgmSyncSet(name.getString());
						return 1;
					}

				}
				//シナリオ変更
				if ( szLabel == null )
				{
					PUtil.PLog_d("Sccode","SccodeVoicePlay : szLabel == null");
				}
				PUtil.PLog_d("Sccode","SccodeVoicePlay : jumpScenarioNum == " + jumpScenarioNum + " : szLabel == " + szLabel.getString());
				pScriptData.JumpToLabelStr(jumpScenarioNum, szLabel, true);

				return 1;

			} else {
				// During replay nothing is played; the label jump is taken only when replay is
				// being left.
				if (pScriptData.log.IsExitReadingLog()) {
					pScriptData.JumpToLabelStr(jumpScenarioNum, szLabel, true);
				}
			}
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		}catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}

	public int	SccodeVoiceStop(){
		int			change_voice	= 0;
		try{
			ScriptData	pScriptData		= ScriptData.instance();
	
			// ログ再生中はスキップ
			if( pScriptData.log.IsReadingLog() ) {
				instance().SkipSccode();
				return	change_voice;
			}
			
			Adr		indexStr = new Adr(48);
			Adr		name = new Adr(indexStr, 0, "");

			pScriptData.skipSkipByte();

			// リソースインデックスの取得
			int nIndex = pScriptData.read(2);
			Adr label_name = pScriptData.GetFileNamePointer(
					pScriptData.GetMaterialFileName( nIndex & ~0xc000, -1));
			// ラベル名の先頭6文字を除いた部分からボイス名を作る
			label_name.ofs += 6;
			// The offset skips the first six characters of the label, which are replaced by c01a_
			// as in SccodeVoicePlay.
			name.memset("c01a_" + label_name.getString());

			int time = pScriptData.read(2);
			int wait = pScriptData.read(2);
			int mtime = pScriptData.read(2);
			int block = pScriptData.read(1);

			// .wav はBGMとして扱う
			if( name != null && name.strstr(Adr.Wrap(".wav")) != -1 ){
				// Names with .wav stop as BGM with BGM sync. Other names stop as category 3 voices
				// with voice sync. With block set and time 0 only the sync is registered.
				if( block != 0 && time == 0 ){
					pScriptData.BgmSyncSet(name.getString());
					change_voice	= 1;
				}
				else{
					CRIWrapper.STOP_BGM(name.getString(), time, wait);
					if( block != 0 ){
						pScriptData.BgmSyncSet(name.getString());
						change_voice	= 1;
					}
				}
			}
			else if( block != 0 && time == 0 ){
				pScriptData.VoiceSyncSet(name.getString());
				change_voice	= 1;
			}
			else{
				CRIWrapper.STOP_AUSE(name.getString(), time, wait, mtime, 3);
				// The voice skip is cleared when the stopped name differs from m_aSkipVoiceName.
				if( !pScriptData.m_aSkipVoiceName.equals(name.getString()) ){
					pScriptData.VoiceSkipSet(null);
				}
				if( block != 0 ){
					pScriptData.VoiceSyncSet(name.getString());
					change_voice	= 1;
				}
			}
		}catch(Exception e){
			PUtil.errerStatckDisp(e);
		}
		return change_voice;

	}
	public int	SccodeVoiceStopAll(){
		int			change_voice	= 0;
		try{
			ScriptData	pScriptData		= ScriptData.instance();
	
			// ログ再生中はスキップ
			if( pScriptData.log.IsReadingLog() ) {
				instance().SkipSccode();
				return	change_voice;
			}

			pScriptData.skipSkipByte();

			int time = pScriptData.read(2);
			int wait = pScriptData.read(2);
			int mtime = pScriptData.read(2);
			int block = pScriptData.read(1);

			// Stops every category 3 sound and clears the voice skip. Block waits time + wait and
			// returns 1.
			CRIWrapper.STOP_ALLSE(time, wait, mtime, 3);
			pScriptData.VoiceSkipSet(null);
			if( block != 0 ){
				pScriptData.waitController.SetTime(time + wait);
				change_voice	= 1;
			}
		}catch(Exception e){
			PUtil.errerStatckDisp(e);
		}
		return change_voice;


	}
	public int	SccodeVoiceChange(){
		try{
			ScriptData	pScriptData		= ScriptData.instance();
	
			// ログ再生中はスキップ
			if( pScriptData.log.IsReadingLog() ) {
				instance().SkipSccode();
				return	0;
		    }

			int			type = 0;
			float 		farg = 0;
			
			ArgumentBuffer v = new ArgumentBuffer();
			Adr		indexStr = new Adr(48);
			Adr		name = new Adr(indexStr, 0, "");

			pScriptData.skipSkipByte();

			// リソースインデックスの取得
			int nIndex = pScriptData.read(2);
			Adr label_name = new Adr(pScriptData.GetFileNamePointer(
					pScriptData.GetMaterialFileName( nIndex & ~0xc000, -1)), 0, "");
			label_name.ofs += 6;
			name.memset("c01a_" + label_name.getString());

			// .wav はBGMとして扱う
			if( name != null && name.strstr(Adr.Wrap(".wav")) != -1 ){
				// For .wav names, codes 1 (volume), 2 (fade time) and 3 (fade wait) are collected
				// and applied together by one CHANGE_BGM when 0 ends the list.
				int		time = 0;
				int		wait = 0;
				float	vol = 0;
				while(true){
					int sw = pScriptData.read(1);
					if(sw == 0){
						int flag = pScriptData.read(1);
						CRIWrapper.CHANGE_BGM(name.getString(), type, vol, time, wait);
						if((flag & 1) != 0){
							pScriptData.BgmSyncSet(name.getString());
							return 1;
						}
						return 0;
					}
					switch(sw){
						case 1://---- 音量
							type = pScriptData.read(1);
							switch(type){
								case 0:
								case 1:
									vol = (short)pScriptData.read(2);
									break;
								case 2:
									v.uiVal = pScriptData.read(4);
									// The four script bytes are reused as raw float bits: they
									// are read as an int field and converted into the float
									// field.
									v.fVal = Float.intBitsToFloat(v.uiVal);
									vol = v.fVal;
									break;
								default:
									break;
							}
							break;
						case 2://---- フェードタイム
							time = pScriptData.read(2);
							break;
						case 3://---- フェードウェイトタイム
							wait = pScriptData.read(2);
							break;
						default:
							break;
					}
				}
			}

			// Other names use the SE_CHANGE codes of SccodeSeChange. After the closing 0, flag bit
			// 2 sets AISAC and bit 1 registers a voice sync.
			while(true){
				int sw = pScriptData.read(1);
				if(sw == 0){
					int flag = pScriptData.read(1);
					if((flag & 2) != 0){
						CRIWrapper.SET_AISAC(name.getString());
					}
					else{
						CRIWrapper.STOP_AISAC(name.getString());
					}
					if((flag & 1) != 0){
						pScriptData.VoiceSyncSet(name.getString());
						return 1;
					}
					break;
				}
				switch(sw){
					case 1://---- 音量
						type = pScriptData.read(1);
						switch(type){
							case 0:
							case 1:
								{
									int dummyfloat = (short)pScriptData.read(2);
									farg = dummyfloat / 100.f;
									break;
								}
							case 2:
								v.uiVal = pScriptData.read(4);
								v.fVal = Float.intBitsToFloat(v.uiVal);
								farg = v.fVal;
								break;
							default:
								break;
						}
						CRIWrapper.SE_CHANGE(name.getString(), sw, type, farg);
						break;
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 11:
					case 12:
						{
							int iarg = (short)pScriptData.read(2);
							CRIWrapper.SE_CHANGE(name.getString(), sw, 0, iarg);
							break;
						}
					case 10://---- ピッチ
						v.uiVal = pScriptData.read(4);
						v.fVal = Float.intBitsToFloat(v.uiVal);
						farg = v.fVal;
						CRIWrapper.SE_CHANGE(name.getString(), sw, 0, farg);
						break;
					case 13:
						{
							int rotate = pScriptData.read(1);
							CRIWrapper.SE_CHANGE(name.getString(), sw, 0, rotate);
							break;
						}
					default:
						break;
				}
			}
		}catch(Exception e){
			PUtil.errerStatckDisp(e);
		}
		return 0;

	}
	public int	SccodeVoiceEnd(){
		instance().SkipSccode();
		return	0;
	}
	
	/*## LABELOPE ###*/
	public int	SccodeEnvPlay(){
		try{
			float			vol;					/*	音量	0.00〜1.00	*/
			int				Syncsw;				/*	同期スイッチ	*/
			int				timeIn;				/*	インタイム	*/
			int				waitIn;				/*	インウエイト	*/
			
			ScriptData	pScriptData		= ScriptData.instance();
			
			float	LabelArg;
			int		rewindByte;
			ArgumentBuffer	DarkArg = new ArgumentBuffer();
			
			
			if(pScriptData.log.IsReadingLog()){
				instance().SkipSccode();
				return	0;
			}

			int nIndex;
			
			Adr		indexStr	= new Adr(48);
			new Adr(indexStr, 0, "");
			Adr 	name;
			
			ChunkLoader	pCL = pScriptData.chunk.GetChunk();
			
			// 読み直しバイト数の取得
			rewindByte = pScriptData.read(1);
			
			// ======================================
			// 設定
			// ======================================
			// リソースインデックスの取得
			nIndex = pScriptData.read(2);

			if( pScriptData.GetMaterialLabelFormat( 3 ) == 2 )
			{
				name = pScriptData.GetMaterialFileName( nIndex  & ~0xc000, -1 );
			}
			else
			{
				name = pScriptData.GetFileNamePointer( pScriptData.GetMaterialFileName( nIndex  & ~0xc000, -1 ) );
			}

			// 音量と回転数の指定

		    LabelArg = pScriptData.read(2);
		    // Volume is stored in hundredths, so 75 gives 0.75. Then come 4 bytes of darkness
		    // float bits, the in time and the in wait.
		    vol = ( LabelArg / 100f );
			DarkArg.uiVal	= pScriptData.read(4);
			DarkArg.fVal	= Float.intBitsToFloat(DarkArg.uiVal);

			timeIn = pScriptData.read(2);

			waitIn = pScriptData.read(2);

			// 同期スイッチを取得
			Syncsw = pScriptData.read(1);
		    
		    // When resuming inside a scene, the record is read but nothing plays and 0 is
		    // returned.
		    if(pScriptData.IsResumeActive() && pScriptData.m_bSceneActive){
		    	return	0;
		    }
			    
		    // 既に再生中のAMBか？
		    if(pScriptData.GetMaterialLabelFormat(3) == 2){
		    	// A missing or empty name in label format 2 returns the sync result without
		    	// playing.
		    	if(name == null || name.getStrLen() == 0){
		    		PUtil.PLog_e("Sccode","SccodeEnvCrossfade : name == null");
		    		return (Syncsw != 0) ? 1:0;
		    	}
		    	if(CRIWrapper.CHECKLOAD_AUSE(name.getString())){
			    	pScriptData.seek(-(rewindByte + 2));
			    	pScriptData.ChangeState(69);
			    	return 1;
			    }
		    	// Depending on how name compares with GET_AUSEENVNAME(), the running environment
		    	// sound is retuned through SE_CHANGE codes 1, 10, 2 and 3. Otherwise every
		    	// category 4 sound stops over 30 and the new one plays.
		    	if(	CRIWrapper.GET_AUSEENVNAME() != null &&
		    		name.strcmp(Adr.Wrap(CRIWrapper.GET_AUSEENVNAME()))
		    	){
		    		CRIWrapper.SE_CHANGE(name.getString(), 1, 0, vol);
			    	CRIWrapper.SE_CHANGE(name.getString(), 10, 0, DarkArg.fVal);
			    	CRIWrapper.SE_CHANGE(name.getString(), 2, 0, timeIn);
					CRIWrapper.SE_CHANGE(name.getString(), 3, 0, waitIn);
		    	}
		    	else {
		    		CRIWrapper.STOP_ALLSE(30, 0, 0, 4);
		    		CRIWrapper.PLAY_AUSE(name.getString(), vol, 0, 0.0f, timeIn, waitIn, 0, DarkArg.fVal, 4);
		    	}
		    	name = pScriptData.GetFileNamePointer(name);
		    }
			else{
				
				// For chunk formats the same choice is made after the chunk load check, with the
				// strcmp test negated.
				if(CRIWrapper.CHECKLOAD_AUSE_CHUNK(pCL,nIndex,name.getString())){
			    	pScriptData.seek(-(rewindByte + 2));
			    	pScriptData.ChangeState(69);
			    	return 1;
			    }
				if(	CRIWrapper.GET_AUSEENVNAME() != null &&
		    		!name.strcmp(Adr.Wrap(CRIWrapper.GET_AUSEENVNAME()))
		    	){
		    		CRIWrapper.SE_CHANGE(name.getString(), 1, 0, vol);
			    	CRIWrapper.SE_CHANGE(name.getString(), 10, 0, DarkArg.fVal);
			    	CRIWrapper.SE_CHANGE(name.getString(), 2, 0, timeIn);
					CRIWrapper.SE_CHANGE(name.getString(), 3, 0, waitIn);
		    	}
				else {
					CRIWrapper.STOP_ALLSE(30, 0, 0, 4);
					CRIWrapper.PLAY_AUSE_CHUNK(pCL,nIndex,name.getString(), vol, 0, 0.0f, timeIn, waitIn, 0, DarkArg.fVal, 4);	
		    	}
			}
			if(Syncsw != 0){
				pScriptData.SeSyncSet(name.getString());
				return 1;
			}

		}catch(Exception e){
			PUtil.errerStatckDisp(e);
		}
		return 0;		
	}
	
	public int	SccodeEnvStop(){
		/*	0001..0002	unsigned short	INDEX;
			0003..0004	unsigned short	timeOut;
			0005..0006	unsigned short	waitOut;
			0007		unsigned char	block == 0,1
		 */
		int		change_voice = 0;
		try{
			ScriptData	pScriptData		= ScriptData.instance();

			/*---------------------------------------------------------------*/
			/*	ファイルの探索												 */
			/*---------------------------------------------------------------*/
			int nIndex;
			int timeOut;
			int waitOut;
			int Syncsw;
			
			// ログ再生中はスキップ
			if(pScriptData.log.IsReadingLog()){
				instance().SkipSccode();
				return change_voice;
			}

			Adr indexStr = new Adr(48);
			new Adr(indexStr, 0, "");
			Adr name;
			
			// ======================================
			// 設定
			// ======================================

			// 読み直しバイト数の取得
			pScriptData.skipSkipByte();
			
		    // リソースインデックスの取得
			nIndex = pScriptData.read(2);
			name = pScriptData.GetFileNamePointer(
					pScriptData.GetMaterialFileName( nIndex & ~0xc000, -1));
			// ======================================
			// 設定
			// ======================================

			// フェードアウトタイムの取得
			timeOut = pScriptData.read(2);
		    
			// フェードアウトウエイトタイムの取得
			waitOut = pScriptData.read(2);
			
			// 同期スイッチを取得
			Syncsw = pScriptData.read(1);
			
			/*---------------------------------------------------------------*/
			/*	再生実行														 */
			/*---------------------------------------------------------------*/
		    if(Syncsw != 0 && timeOut == 0){
				// ---- 同期フラグセット
				pScriptData.SeSyncSet(name.getString());
				change_voice	= 1;
			}
		    else{
				// The sound stops as category 4 with the fade and wait. With sync set and a zero
				// fade, only the sync is registered and nothing is stopped.
				CRIWrapper.STOP_AUSE(name.getString(), timeOut, waitOut, 0, 4);
		    	// ---- 同期フラグセット
		    	if(Syncsw != 0){
					pScriptData.SeSyncSet(name.getString());
					change_voice	= 1;
				}
		    }
		    
		}catch(Exception e){
			PUtil.errerStatckDisp(e);
		}
		return change_voice;		

	}
	public int	SccodeEnvStopAll(){
		int		change_voice	= 0;
		try{
	
			// ログ再生中はスキップ
			ScriptData	pScriptData		= ScriptData.instance();
			if( pScriptData.log.IsReadingLog() ) {
				instance().SkipSccode();
				return	change_voice;
			}
			
			// 読み直しバイト数の取得
			pScriptData.skipSkipByte();
			
			int timeOut;
			int waitOut;
			int block;
			
			// フェードアウトタイムの取得
			timeOut = pScriptData.read(2);
		    
			// フェードアウトウエイトタイムの取得
			waitOut = pScriptData.read(2);
			
			// 同期スイッチを取得
			block = pScriptData.read(1);
			
			// Every category 4 sound stops. Block waits timeOut + waitOut and returns 1.
			CRIWrapper.STOP_ALLSE(timeOut, waitOut, 0, 4);
		    if(block != 0){
				pScriptData.waitController.SetTime(timeOut + waitOut);
				change_voice	= 1;
		    }
		    
		}catch(Exception e){
			PUtil.errerStatckDisp(e);
		}
		return change_voice;
	}
	
	public int	SccodeEnvChange(){
	
		try{
			int		change_voice = 0;
			int		type;
			float 	iarg = 0;
			ScriptData	pScriptData = ScriptData.instance();

			int nIndex;
			
			// ログ再生中はスキップ
			if(pScriptData.log.IsReadingLog()){
				instance().SkipSccode();
				return change_voice;
			}

			ArgumentBuffer v = new ArgumentBuffer();
			
			Adr indexStr = new Adr(48);
			new Adr(indexStr, 0, "");
			Adr name;
	    
			// ======================================
			// 設定
			// ======================================

			// 読み直しバイト数の取得
			pScriptData.read(1);
			
		    // リソースインデックスの取得
			nIndex = pScriptData.read(2);
		    name = pScriptData.GetFileNamePointer(
		    		pScriptData.GetMaterialFileName(nIndex & ~0xc000, -1));
		    
			int timeIn;
			int waitIn;
			int block;
			// A list of codes closed by 0: 1 is volume (hundredths or float bits by type) and 10 a
			// float. Other codes read no value. The fade time and wait then follow as fixed
			// fields.
			while(true){
			    int sw;

			    sw = pScriptData.read(1);
			    if(sw == 0){break;}

			    switch(sw){
			        case 1://---- 音量
						type = pScriptData.read(1);
						switch(type){
							case 0://---- char
							case 1://---- short PS2タイプ
								{
									int dummyiarg = (short)pScriptData.read(2);
									iarg = dummyiarg / 100.f;
									break;
								}
							case 2://---- float  PC/XBOX/PSPタイプ
								v.uiVal = pScriptData.read(4);
								v.fVal = Float.intBitsToFloat(v.uiVal);
								iarg = v.fVal;
								break;
							default:
								break;
						}
			        	CRIWrapper.SE_CHANGE(name.getString(), 
			        			sw, type, iarg);
			            break;
			        case 10://---- ピッチ ＆ ダンピング
			        	v.uiVal = pScriptData.read(4);
			        	v.fVal = Float.intBitsToFloat(v.uiVal);
			        	iarg = v.fVal;
						CRIWrapper.SE_CHANGE(name.getString(), 
			        		sw, 0, iarg);
			        	break;
			        default:
			        	break;
			    }
			}

			//----- フェードタイムとウェイトタイム
			timeIn = pScriptData.read(2);
			CRIWrapper.SE_CHANGE(name.getString(), 2, 0, timeIn);
			waitIn = pScriptData.read(2);
			CRIWrapper.SE_CHANGE(name.getString(), 3, 0, waitIn);
	
			//----- 同期フラグ取得
			block = pScriptData.read(1);
			
			
			// Block registers a sound sync by name and returns 1.
			if(block != 0){
					// ---- AMBコマンド同期フラグセット
					pScriptData.SeSyncSet(name.getString());
					return 1;
			}
		}catch(Exception e){
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}
	
	public int	SccodeEnvCrossfade(){
		/*	1byte　読みなおし数
			2byte　LABEL番号
			2byte　Vol＿Time
			2byte　別のLABELの場合フェードアウトタイム
			2byte　別のLABELの場合フェードインタイム
			2byte　別のLABELの場合フェードアウトのウェイトタイム
			2byte　別のLABELの場合フェードインのウェイトタイム
			1byte　ブロッキングするか
		 */
		try{
			int		change_voice	= 0;
			ScriptData	pScriptData	= ScriptData.instance();
			
			int			rewindByte;
			
			int			nIndex;					/*	SE番号		*/
			float			vol;					/*	音量	0.00～1.00	*/
		    int		block;
		    int			timeOut;
		    int			waitOut;
			int			timeIn;				/*	フェードインタイム	*/
			int			waitIn;				/*	インウエイト	*/

			// ログ再生中はスキップ
			if( pScriptData.log.IsReadingLog() ) {
				instance().SkipSccode();
				return	change_voice;
			}

			new Adr(0);
			Adr			name = new Adr(48);
			Adr			indexStr;
			
			/*---------------------------------------------------------------*/
			/*	設定															 */
			/*---------------------------------------------------------------*/

			ChunkLoader	pCL = pScriptData.chunk.GetChunk();
			
			// 読み直しバイト数の取得
		    rewindByte = pScriptData.read(1);

			// リソースインデックスの取得
		    nIndex = pScriptData.read(2);
		    
			if( pScriptData.GetMaterialLabelFormat( 3 ) == 2 )
			{
		    	indexStr = pScriptData.GetMaterialFileName( nIndex  & ~0xc000, -1 );
		    }
		    else{
		    	indexStr = pScriptData.GetFileNamePointer( pScriptData.GetMaterialFileName( nIndex  & ~0xc000, -1 ) );
		    }
		    // The resolved name is copied into the 48-byte name buffer used for every later call.
		    if(indexStr != null) indexStr.strcpy(name);

		    // 音量と回転数の指定
		    {
		    	int LabelArg;
			    LabelArg = pScriptData.read(2);
		    	vol = LabelArg / 100.f;
		    }
		    
			
		    // The fields follow in this order: fade-out time, fade-in time, fade-out wait, fade-in
		    // wait.
		    timeOut = pScriptData.read(2);
		    timeIn = pScriptData.read(2);
			waitOut = pScriptData.read(2);
			waitIn = pScriptData.read(2);
			
			// 同期スイッチを取得
			block = pScriptData.read(1);
			PUtil.PLog_v("Sccode","SccodeEnvCrossfade : name:"+name.getString());
			PUtil.PLog_v("Sccode","SccodeEnvCrossfade : Index:"+nIndex);
			PUtil.PLog_v("Sccode","SccodeEnvCrossfade : vol:" + vol);
			PUtil.PLog_v("Sccode","SccodeEnvCrossfade : fadeout:" + timeOut);
			PUtil.PLog_v("Sccode","SccodeEnvCrossfade : fadein:" + timeIn);
			PUtil.PLog_v("Sccode","SccodeEnvCrossfade : waitout:" + waitOut);
			PUtil.PLog_v("Sccode","SccodeEnvCrossfade : waitin:" + waitIn);
			PUtil.PLog_v("Sccode","SccodeEnvCrossfade : block:" + block);
			/*---------------------------------------------------------------*/
			/*	名前比較														 */
			/*---------------------------------------------------------------*/
		    
		    // 既に再生中のAMBか？
		    if(pScriptData.GetMaterialLabelFormat(3) == 2){
		    	if(name == null || name.getStrLen() == 0){
		    		PUtil.PLog_e("Sccode","SccodeEnvCrossfade : name == null");
		    		return (block != 0) ? 1:0;
		    	}
		    	if(CRIWrapper.CHECKLOAD_AUSE(name.getString())){
			    	pScriptData.seek(-(rewindByte + 2));
			    	pScriptData.ChangeState(69);
			    	return 1;
			    }
		    	
		    	if(	CRIWrapper.GET_AUSEENVNAME() != null &&
		    			!name.strcmp(Adr.Wrap(CRIWrapper.GET_AUSEENVNAME()))
		    	){
		    		CRIWrapper.SE_CHANGE(name.getString(), 1, 0, vol);
		    		CRIWrapper.SE_CHANGE(name.getString(), 2, 0, timeIn);
					CRIWrapper.SE_CHANGE(name.getString(), 3, 0, waitIn);
		    	}
		    	else {
		    		CRIWrapper.STOP_ALLSE(timeOut, waitOut, 0, 4);
		    		CRIWrapper.PLAY_AUSE(name.getString(), vol, 0, 0.0f, timeIn, waitIn, 0, 0.0f, 4);
	    		}
		    	pScriptData.GetFileNamePointer(name);
		    }
			else{
				if(CRIWrapper.CHECKLOAD_AUSE_CHUNK(pCL,nIndex,name.getString())){
			    	pScriptData.seek(-(rewindByte + 2));
			    	pScriptData.ChangeState(69);
			    	return 1;
			    }
				
				if(	CRIWrapper.GET_AUSEENVNAME() != null &&
		    			!name.strcmp(Adr.Wrap(CRIWrapper.GET_AUSEENVNAME()))
		    	){
		    		CRIWrapper.SE_CHANGE(name.getString(), 1, 0, vol);
		    		CRIWrapper.SE_CHANGE(name.getString(), 2, 0, timeIn);
					CRIWrapper.SE_CHANGE(name.getString(), 3, 0, waitIn);
		    	}
		    	else {
		    		CRIWrapper.STOP_ALLSE(timeOut, waitOut, 0, 4);
		    		CRIWrapper.PLAY_AUSE_CHUNK(pCL,nIndex,name.getString(), vol, 0, 0.0f, timeIn, waitIn, 0, 0.0f, 4);
	    		}
			}
			if(block != 0){
				int		elapse;
				// The wait covers the longer side: out 30 + 10 = 40 against in 20 + 30 = 50 waits
				// 50.
				elapse = timeOut + waitOut > timeIn + waitIn ? timeOut + waitOut : timeIn + waitIn;
				pScriptData.waitController.SetTime(elapse);
				return 1;
		    }
			
		}catch(Exception e){
			PUtil.errerStatckDisp(e);
		}
		return 0;		
	}


	/*## TEXTOPE ###*/

	public int	SccodeTextIn(){
		/*	入力なし		*/
	
		//----- とりあえず選択肢扱いのみ
		ScriptData	pScriptData = ScriptData.instance();
		// At a selection line top the command is put back with seek(-1), the text position pushed
		// and the stream sent to the selection header.
		if( pScriptData.select.IsSelectionTextLineTop() )
		{
			pScriptData.select.EnableSelectionTextLineTop( false );

			pScriptData.seek(-1);

			pScriptData.select.PushSelectionTextPosition();
			pScriptData.select.JumpToSelectionHeader();
		}
		else{
			// Otherwise text input starts and state 6 is entered.
			pScriptData.textController.TextIn();

			pScriptData.ChangeState(6);
		}

		return 0;
	}
	
	public int	SccodeTextOut(){
		/*	入力なし		*/
		ScriptData	pScriptData = ScriptData.instance();

		pScriptData.textController.TextOut();

		if( pScriptData.select.m_bSelectPrint == false )//---- そもそもセレクトして無かったら既読判定をする
		{
			pScriptData.ChangeState(5);
		}
		else						//----- 選択肢をスキップした場合
		{
			pScriptData.ChangeState(7);
		}
		return 0;
	}
	
	public int	SccodeTextType(){
		/*	0		unsigned char	textType;	フォントタイプ
			区切り通知はなし	*/
		
		ScriptData	pScriptData = ScriptData.instance();
		// フォントタイプが変更されるのでコマンドで受け取る
		pScriptData.skipSkipByte();
		
		// Only the font type changes; the current font height is kept.
		Manuscript.instance().SetFontProperty( pScriptData.read(1), Manuscript.instance().GetNowFontHeight());

		return 0;

	}

	public int	SccodeTextAllFadeCommon(int sccode){
		/*	4			int long（timer）	フェードタイマー
			フェード方向はコマンド番号で決まる								 */
	
		ScriptData			pScriptData		= ScriptData.instance();
		Manuscript.instance();
		// Skipped during auto-play wait skip or log replay, in which case 0 is returned.
		int					ret_val			= 0;

		// オートプレイ中はスキップする
		if( pScriptData.autoplay.IsAutoPlayWaitSkipEnable() )
		{
			SkipSccode();
		}
		else if( pScriptData.log.IsReadingLog() )
		{
			SkipSccode();
		}
		else{
			pScriptData.skipSkipByte();
			// A 4-byte duration, with 0 treated as 1. Fade in (code 11) starts at alpha 0 and fade
			// out (12) at 128, moving 128 / duration per step; 64 gives a step of 2.
			int	elapse		= pScriptData.read(4);
			float	dec_alpha	= 0;

			if( elapse == 0 )
				elapse = 1;

			switch( sccode ){
			case 11:	//---- フェードイン
				dec_alpha = 128.0f / (float)elapse;
				pScriptData.textController.StartAlphaControl( 0.0f, dec_alpha );
				break;

			case 12:	//---- フェードアウト
				dec_alpha = - 128.0f / (float)elapse;
				pScriptData.textController.StartAlphaControl( 128.0f, dec_alpha );
				break;
			}

			pScriptData.textController.m_bAlphaAllFade	= true;

			// Only a one-step fade returns 1.
			if( elapse == 1 )
				ret_val	= 1;
		}

		return	ret_val;
	
	}

	public int	SccodeTextAllFadeIn(){
		// Both entry points pass the number Exec stored, so one body serves codes 11 and 12.
		return SccodeTextAllFadeCommon( instance().GetCurrentSccodeNo() );
	}
	
	public int	SccodeTextAllFadeOut(){
		return SccodeTextAllFadeCommon( instance().GetCurrentSccodeNo() );
	}


	public int	SccodeTextSync()
	{
		/*	0			char	num_of_skip_bytes	読み直しバイト数			*/
	
		int				ret_val		= 1;
		ScriptData		pScriptData	= ScriptData.instance();

		// ログ再生中はスキップ
		if( pScriptData.log.IsReadingLog() )
		{
			instance().SkipSccode();
			ret_val		= 0;
		}
		else
		{
			pScriptData.skipSkipByte ();

			// For a whole-text fade the command rewinds 2 bytes to its code byte until m_fDecAlpha
			// is 0. Otherwise it rewinds while IsActiveAlphaControl() reports false. Each rewind
			// keeps the result at 1.
			if( pScriptData.textController.m_bAlphaAllFade )
			{
				if( pScriptData.textController.m_fDecAlpha != 0.f )
					pScriptData.SetPosition( pScriptData.seek( - 2 ) );//--- ちゃんと読み込み完了するまで待つ
				else
					ret_val	= 0;
			}
			else
			{
				if( !pScriptData.textController.IsActiveAlphaControl() )
					pScriptData.SetPosition( pScriptData.seek( - 2 ) );//--- ちゃんと読み込み完了するまで待つ
				else{
					ret_val	= 0;
				}
			}
		}

		return	ret_val;	}
	
	public int	SccodeTextXyOfs(){
		/*	0			char	validation		有効フラグ
			1			short	x				相対移動X
			3			short	y				相対移動Y	*/
	
		ScriptData			pScriptData		= ScriptData.instance();

		pScriptData.skipSkipByte();			

		// Bit 0x01 applies the signed x offset and 0x02 the y offset: 3 applies both, 2 only y.
		// Both offsets are read either way, so the stream stays aligned.
		int	validation	= pScriptData.read(1);			// 有効フラグ
		int	x_ofs		= (short)pScriptData.read(2);
		int	y_ofs		= (short)pScriptData.read(2);

		//----- 設定
		if( ( validation & 0x01 ) != 0 )
			Manuscript.instance().LocateOffsetX( x_ofs );

		if( ( validation & 0x02 ) != 0 )
			Manuscript.instance().LocateOffsetY( y_ofs );
		
		return 0;
	}
	/** 各信号の処理 シナリオ系
	 */
	public int SccodeTextXyAbs()
	{
		int Ret = 0;
		ScriptData pScriptData = ScriptData.instance();
		Manuscript pManus = Manuscript.instance();

		pScriptData.skipSkipByte();
		// Same mode bits as SccodeTextXyOfs, but the cursor is moved to absolute coordinates.
		int nMode = pScriptData.read(1);

		int nX = pScriptData.read(2);	// 表示位置X
		int nY = pScriptData.read(2);	// 表示位置Y

		if((nMode&0x01)!=0) pManus.LocateX(nX);		// X座標変更
		if((nMode&0x02)!=0) pManus.LocateY(nY);		// Y座標変更
		return Ret;
	}

	public int SccodeTextSpace()
	{
		int Ret = 0;
		ScriptData pScriptData = ScriptData.instance();
		Manuscript pManus = Manuscript.instance();

		pScriptData.skipSkipByte();
		// The byte is unsigned, so the cursor only moves right.
		int nOffset = pScriptData.read(1);		// 横方向の間隔
		pManus.LocateOffset( nOffset ,  0 );
		return Ret;
	}

	public int SccodeTextSize()
	{
		int Ret = 0;
		ScriptData pScriptData = ScriptData.instance();
		Manuscript pManus = Manuscript.instance();

		pScriptData.skipSkipByte();
		// Only the manuscript's font height changes; the stored default in the text controller
		// stays as it was.
		pManus.SetFontHeight(pScriptData.read(1));	// サイズ変更
		return Ret;
	}


	/** 各信号の処理 フォント設定系
	 */
	public int SccodeTextColor()
	{
		int Ret = 0;
		ScriptData pScriptData = ScriptData.instance();
		Manuscript pManus = Manuscript.instance();

		// Skipped during replay unless replay is being left.
		if(pScriptData.log.IsReadingLog() && !pScriptData.log.IsExitReadingLog())
		{
			instance().SkipSccode();
			return Ret;
		}

		pScriptData.skipSkipByte();
		int r = pScriptData.read(1);
		int g = pScriptData.read(1);
		int b = pScriptData.read(1);

		pManus.SetColor(r,g,b,0,0,0);			// 色変更
		return Ret;
	}
	public int SccodeTextColorDefault()
	{
		int Ret = 0;
		ScriptData pScriptData = ScriptData.instance();
		Manuscript pManus = Manuscript.instance();

		if(pScriptData.log.IsReadingLog() && !pScriptData.log.IsExitReadingLog())
		{
			instance().SkipSccode();
			return Ret;
		}

		pScriptData.skipSkipByte();
		int r = pScriptData.read(1);
		int g = pScriptData.read(1);
		int b = pScriptData.read(1);

		pManus.SetColor(r,g,b,0,0,0);			// 色変更
		return Ret;
	}
	public int SccodeTextColorResume( )
	{
		int Ret = 0;
		ScriptData pScriptData = ScriptData.instance();
		Manuscript pManus = Manuscript.instance();

		if(pScriptData.log.IsReadingLog() && !pScriptData.log.IsExitReadingLog())
		{
			instance().SkipSccode();
			return Ret;
		}

		ScriptData.instance().skipSkipByte();
		pManus.SetColor(128,128,128,0,0,0);
		return Ret;
	}
	public int SccodeTextColorOfLog( )
	{
		int Ret = 0;
		ScriptData pScriptData = ScriptData.instance();
		Manuscript pManus = Manuscript.instance();

		// Applied during replay as well, since there is no log check here.
		pScriptData.skipSkipByte();
		int r = pScriptData.read(1);
		int g = pScriptData.read(1);
		int b = pScriptData.read(1);

		pManus.SetColor(r,g,b,0,0,0);			// 色変更
		return Ret;
	}

	public int SccodeWritingTopToBottom()
	{
		// Both writing direction codes only send the cursor home.
		ScriptData.instance().skipSkipByte();
		Manuscript.instance().GoHome();
		return 0;
	}
	public int SccodeWritingLeftToRight()
	{
		ScriptData.instance().skipSkipByte();
		Manuscript.instance().GoHome();
		return 0;
	}

	public int SccodeDisableProhibitionIn()
	{
		ScriptData pScriptData = ScriptData.instance();

		pScriptData.skipSkipByte();
		pScriptData.textController.DisableJapaneseHyphenation();
		return 0;
	}
	public int SccodeDisableProhibitionOut()
	{
		ScriptData pScriptData = ScriptData.instance();

		pScriptData.skipSkipByte();
		pScriptData.textController.EnableJapaneseHyphenation();
		return 0;
	}

	public int SccodeDivReader()
	{
		{
			// DivReader制御
			int Ret = 0;
			ScriptData pScriptData = ScriptData.instance();

			pScriptData.skipSkipByte();
			// The frame number is tripled, so 4 gives 12.
			int nFrameNo = pScriptData.read(1);		// DivReader制御
			nFrameNo *= 3;
			int nSpeed = pScriptData.read(1);			// スピード
			// At a selection line top the command is undone with seek(-4), covering the code,
			// length, frame and speed bytes, and the stream goes to the selection header.
			if ( pScriptData.select.IsSelectionTextLineTop() ) {	// 選択肢指定DivReader
				pScriptData.select.EnableSelectionTextLineTop( false );
				pScriptData.seek( -4 );					// シークを元に戻す
				pScriptData.select.PushSelectionTextPosition();
				pScriptData.select.JumpToSelectionHeader();
			} else {
				// At the left margin with a layout state set, the command is also undone and the
				// line centred first, so it runs again after centring.
				if(pScriptData.textController.GetLayoutState() != 0 && Manuscript.instance().GetLocateColumn()==pScriptData.textController.GetLeftMargin()){		// 行頭でDivReaderしてはいけない
					pScriptData.seek( -4 );					// シークを元に戻す
					pScriptData.ExecCenteringOfLine( pScriptData.textController.GetLayoutState(),true );
				} else {
					pScriptData.textController.PushFontPutSpeedForDivReader();
					// Speed 255, or log replay, uses speed 0. Speed 0 uses the three-point
					// variant, and any other speed is applied before the div reader starts.
					if( ( nSpeed != 255 ) && ! pScriptData.log.IsReadingLog() ) {
						if ( nSpeed == 0 ) {	// 選択肢のDivReader
							pScriptData.textController.EnableDivReaderByThreePoints( nFrameNo );
						} else {				// 通常のDivReader
							pScriptData.textController.SetFontPutSpeed( nSpeed );
							pScriptData.textController.EnableDivReader( nFrameNo );
						}
					} else { // スピード255またはログ読み戻し中は表示速度0
						pScriptData.textController.SetFontPutSpeed( 0 );
						pScriptData.textController.EnableDivReader( nFrameNo );
					}
				}
				// Returns 1 only in normal play with a put speed above 0.
				if( pScriptData.log.IsExitReadingLog() || pScriptData.log.IsReadingLog() || pScriptData.textController.GetFontPutSpeed() <= 0 ) {
					Ret = 0;
				} else {
					Ret = 1;
				}
			}
			return Ret;
		}
	}

	/*
	 * 全メッセージ表示／フェードイン／フェードアウト
	 */
	// フェードイン・フェードアウト共通処理
	public boolean SccodeTextFadeCommon( int nOpCode )
	{
		boolean Ret = false;
		ScriptData pScriptData = ScriptData.instance();
		Manuscript.instance();

		// Skipped with false during auto-play wait skip or log replay.
		if (pScriptData.autoplay.IsAutoPlayWaitSkipEnable()) {
			SkipSccode();
			return( Ret );
		}
		if(pScriptData.log.IsReadingLog()){		// ログ読み戻し中はなにもしない
			instance().SkipSccode();
			return( Ret );
		}

		pScriptData.skipSkipByte();
		float dAlpha = 0;

		// Codes 3 and 7 start a fade in or out over a 4-byte frame count, with 0 treated as 1 and
		// the step doubled: 32 frames gives 128 / 32 × 2 = 8. Codes 5 and 9 first set put speed 0
		// and then do the same. Codes 4 and 8 stop the fade; 6 and 10 also set the after-fade flag
		// and resume put speed first.
		switch(nOpCode)
		{
		case 5:
				pScriptData.textController.SetFontPutSpeed(0);
				// フェードイン計算へ↓
		case 3:	// フェードイン開始
		{
			int nFrame = pScriptData.read( 4);	// フレーム数
			if(nFrame==0) nFrame=1;			// 0フレームは1フレーム扱い
			dAlpha = 128/(float)nFrame;	// フレーム加算値

			pScriptData.textController.StartAlphaControl( 0.f, dAlpha*2 ); // フェードイン初期値設定
			// A one-frame fade returns true at once, before m_bAlphaAllFade is cleared.
			if(nFrame==1) return( true );
		}
		break;

		case 6:
		case 10:
			pScriptData.textController.m_bAlphaFadeAfter = true;
			pScriptData.textController.resumeFontPutSpeed();
		case 4:
		case 8:
			pScriptData.textController.StopAlphaControl();
			break;

		case 9:
				pScriptData.textController.SetFontPutSpeed(0);
				// フェードアウト計算へ↓
		case 7:	// フェードアウト開始
		{
			int nFrame = pScriptData.read( 4);	// フレーム数
			if(nFrame==0) nFrame=1;			// 0フレームは1フレーム扱い
			dAlpha = -128/(float)nFrame;	// フレーム加算値

			pScriptData.textController.StartAlphaControl( 128.f, dAlpha*2 ); // フェードアウト初期値設定
			if(nFrame==1) return( true );
		}
		break;
		}
		// Clears the whole-text fade flag, so SccodeTextSync waits on the per-letter alpha control
		// instead.
		pScriptData.textController.m_bAlphaAllFade = false;//終了

		return( Ret );
	}
	public boolean SccodeTextFadeInStart()		// フェードイン開始
	{
		// Each of the eight entry points passes the current code number to the shared body, which
		// switches on it.
		return SccodeTextFadeCommon( instance().GetCurrentSccodeNo() );
	}
	public boolean SccodeTextFadeInEnd()		// フェードイン終了
	{
		return SccodeTextFadeCommon( instance().GetCurrentSccodeNo() );
	}
	public boolean SccodeTextFadeOutStart()		// フェードアウト開始
	{
		return SccodeTextFadeCommon( instance().GetCurrentSccodeNo() );
	}
	public boolean SccodeTextFadeOutEnd()		// フェードアウト終了
	{
		return SccodeTextFadeCommon( instance().GetCurrentSccodeNo() );
	}
	public boolean SccodeTextFadeInAfterStart()
	{
		return SccodeTextFadeCommon( instance().GetCurrentSccodeNo() );
	}
	public boolean SccodeTextFadeOutAfterStart()
	{
		return SccodeTextFadeCommon( instance().GetCurrentSccodeNo() );
	}
	public boolean SccodeTextFadeInAfterEnd()
	{
		return SccodeTextFadeCommon( instance().GetCurrentSccodeNo() );
	}
	public boolean SccodeTextFadeOutAfterEnd()
	{
		return SccodeTextFadeCommon( instance().GetCurrentSccodeNo() );
	}

	public int SccodeLine()
	{
		ScriptData pScriptData = ScriptData.instance();
		Manuscript pManus = Manuscript.instance();

		pScriptData.skipSkipByte();
		int nFileNo = pScriptData.read(1);		// 行数

		// At the line start with a layout state set, the 3-byte record is undone and the line
		// centred first.
		if(pScriptData.textController.GetLayoutState() != 0 && pManus.GetLocateColumn()==pScriptData.textController.GetLeftMargin()){		// 行頭の場合はセンタリング処理
			pScriptData.seek( -3 );
			pScriptData.ExecCenteringOfLine( pScriptData.textController.GetLayoutState(),true );
		} else {
			// Otherwise a line is created for the number read.
			pScriptData.LineCreate( nFileNo );			// 行生成
		}
		return 0;
	}

	/*
	 * 画面状態制御信号処理
	 */

	// PCG登録
	public int SccodePcg()
	{
		ScriptData pScriptData = ScriptData.instance();

		pScriptData.skipSkipByte();
		int nPcgNo = pScriptData.read( 29 );
		pScriptData.PcgRegist(nPcgNo);
		return 0;
	}
	//文字エフェクト（ＲＶ）
public int SccodeTextEffectOn()
{
	ScriptData pScriptData = ScriptData.instance();

	if(pScriptData.log.IsReadingLog()){		// ログ読み戻し中は、スルー
		instance().SkipSccode();
		return( 0 );
	}

	pScriptData.skipSkipByte();
	// The effect number counts from 1 in the script and is stored counting from 0. Text is then
	// put out at speed 0 from the current sprite onward.
	pScriptData.textController.m_nEffectNo = pScriptData.read(1) - 1;

	pScriptData.textController.SetFontPutSpeed(0);

	pScriptData.textController.m_nEffectStartIndex = Manuscript.instance().GetNormalLetterSpriteIndex();
	return 0;
}

public int SccodeTextEffectOff()
{
	ScriptData pScriptData = ScriptData.instance();

	if(pScriptData.log.IsReadingLog()){		// ログ読み戻し中は、スルー
		instance().SkipSccode();
		return 0;
	}

	int nItemCnt;//エフェクト登録数
	int nEffectStartSprite = pScriptData.textController.m_nEffectStartIndex ;
	pScriptData.skipSkipByte();
	// Records the end sprite of the effect span, resumes the put speed and returns 1.
	pScriptData.textController.m_nEffectEndIndex = Manuscript.instance().GetNormalLetterSpriteIndex() ;

	nItemCnt = pScriptData.textController.m_nEffectEndIndex - nEffectStartSprite;

	pScriptData.textController.resumeFontPutSpeed();
	return 1;
}
/*
 * 文字文章同期
 */
public int SccodeTextEffectSync()
{
	ScriptData pScriptData = ScriptData.instance();

	if(pScriptData.log.IsReadingLog()){		// ログ読み戻し中は、スルー
		instance().SkipSccode();
		return 0;
	}

	pScriptData.skipSkipByte();

	// One byte is read and 1 returned outside replay.
	int wStopCount = pScriptData.read(1);
	return 1;	// 戻り値設定
}
//画面センタリング
public int SccodeTextCenterIn()
{
	ScriptData pScriptData = ScriptData.instance();
	pScriptData.skipSkipByte();

	// Only the length byte is consumed before centring is switched on; the right and centre pairs
	// work the same way.
	pScriptData.textController.EnableKeepTheCenter();
	return 0;
}
public int SccodeTextCenterOut()
{
	ScriptData pScriptData = ScriptData.instance();
	pScriptData.skipSkipByte();

	pScriptData.textController.DisableKeepTheCenter();
	return 0;
}
public int SccodeTextRightIn()
{
	ScriptData pScriptData = ScriptData.instance();
	pScriptData.skipSkipByte();

	pScriptData.textController.EnableKeepTheRight();
	return 0;
}
public int SccodeTextRightOut()
{
	ScriptData pScriptData = ScriptData.instance();
	pScriptData.skipSkipByte();

	pScriptData.textController.DisableKeepTheRight();
	return 0;
}


public int SccodeTextBacklogIn()
{
	ScriptData pScriptData = ScriptData.instance();
	Sccode pSccode = instance();

	pScriptData.skipSkipByte();		// 一度スキップ

	// During replay that is not being left, only the length byte is consumed and the codes inside
	// stay in the stream.
	if(pScriptData.log.IsReadingLog() && !pScriptData.log.IsExitReadingLog()) return 0;// ログ読み戻し中は何もしない

	while(true)
	{
		// Otherwise each code up to 75 (backlog out) is skipped together with its record.
		int nByte = pScriptData.read(1);
		if(nByte==75) break;	// バックログアウトを見つけた

		// Page breaks (31, 32, 33), password (64), ending (98), call (90) and call return (91)
		// mark the label read and enable reading in the log.
		if( (nByte==33)||(nByte==32)|| (nByte==31)||
			(nByte==64)||(nByte==98)||(nByte==90)||
			(nByte==91))
		{
			pScriptData.log.SetAlreadyRead(pScriptData.GetNowLabelNum());	// 現在のラベルを読み終わった事にする
			pScriptData.log.SetEnableReadInLog();		// 読み込み準備フラグ
		}
		pSccode.SkipSccode(nByte);
	}

	return 0;
}

public int SccodeTextBacklogOut()
{
	ScriptData pScriptData = ScriptData.instance();	// ヘッダの分読み飛ばし

	pScriptData.skipSkipByte();
	return 0;
}


 /**
	*	スレッド登録
	*/
	public int SccodeThreadOn()
	{
		int Ret = 0;
		PUtil.PLog_d("Sccode","SccodeThreadOn : Set");
		try
		{
			ScriptData pScriptData = ScriptData.instance();
			if(!pScriptData.log.IsReadingLog()){								// ログ読み戻し中は登録しない
				pScriptData.skipSkipByte();
				// Layout: script number, label and flag byte, registered with the thread list.
				int toScriptNum	= pScriptData.read(1);
				Adr pLabel = pScriptData.readString();
				int nFlag	= pScriptData.read(1);
				pScriptData.thread.Regist(toScriptNum,pLabel,nFlag);
			}else{
				instance().SkipSccode();
			}
		}
		catch(NullPointerException e0)
		{
			PUtil.errerStatckDisp(e0);
		}
		catch(Exception e1)
		{
			PUtil.errerStatckDisp(e1);
		}
		return Ret;
	}

	/**
	* スレッド待機同期
	*/
	public int SccodeThreadSync()
	{
		int Ret = 0;
		try
		{
			ScriptData pScriptData = ScriptData.instance();
			if(!pScriptData.log.IsReadingLog())
			{
				// The length byte is kept as toScriptLength so the whole record can be undone:
				// length + 2 bytes back to the code byte while Sync reports false, and 1 is
				// returned.
				int toScriptLength		= pScriptData.read(1);
				int toScriptNum	= pScriptData.read(1);
				Adr pLabel	= pScriptData.readString();
				if(! pScriptData.thread.Sync(toScriptNum,pLabel)){
					pScriptData.seek(-(toScriptLength+2));	// シーク戻し
					Ret = 1;
				}
			}
			else
			{
				instance().SkipSccode();
			}
		}
		catch(NullPointerException e0)
		{
			PUtil.errerStatckDisp(e0);
		}
		catch(Exception e1)
		{
			PUtil.errerStatckDisp(e1);
		}
		return Ret;
	}

	/**
	* スレッド解除
	*/
	public int SccodeThreadOff()
	{
		int Ret = 0;
		PUtil.PLog_d("Sccode","SccodeThreadOff : ");
		try
		{
			ScriptData pScriptData = ScriptData.instance();
			if(!pScriptData.log.IsReadingLog()){								// ログ読み戻し中は解除しない
				pScriptData.skipSkipByte();
				int toScriptNum	= pScriptData.read(1);
				Adr pLabel	= pScriptData.readString();
				// Deleting the thread also removes its preload request, and every thread effect
				// and thread transition.
				pScriptData.thread.Delete(toScriptNum,pLabel);
				// プリロードの依頼も消去する
				pScriptData.preload.ThreadDelete(toScriptNum,pLabel);
				// 残っているエフェクトも解除する
				Effect.GetLpEffect().DeleteThreadAll();
				// トランジションも解除する
				Transition.GetLpTransition( ).DeleteThreadAll();
			}else{
				instance().SkipSccode();
			}
		}
		catch(NullPointerException e0)
		{
			PUtil.errerStatckDisp(e0);
		}
		catch(Exception e1)
		{
			PUtil.errerStatckDisp(e1);
		}
		return Ret;
	}

	/**
	*	スレッドインイベント
	*/
	public int SccodeThreadIn()
	{
		try
		{
			ScriptData pScriptData = ScriptData.instance();
			pScriptData.skipSkipByte();
		}
		catch(NullPointerException e0)
		{
			PUtil.errerStatckDisp(e0);
		}
		catch(Exception e1)
		{
			PUtil.errerStatckDisp(e1);
		}
		return 0;
	}

	/**
	*	スレッドアウトイベント
	*/
	public int SccodeThreadOut()
	{
		int Ret = 0;
		try
		{
			ScriptData pScriptData = ScriptData.instance();
			pScriptData.skipSkipByte();
			// Returns 1 when thread.End() reports true.
			if(pScriptData.thread.End())	Ret=1;
		}
		catch(NullPointerException e0)
		{
			PUtil.errerStatckDisp(e0);
		}
		catch(Exception e1)
		{
			PUtil.errerStatckDisp(e1);
		}
		return Ret;
	}
	/*
	 *	トランジション
	 */

	// 登録
	public int SccodeTransOn()
	{
		int Ret = 0;
		try
		{
			ScriptData pScriptData = ScriptData.instance();
			if(!pScriptData.log.IsReadingLog()){								// ログ読み戻し中は登録しない
				pScriptData.skipSkipByte();
				int nTransNo	= pScriptData.read( 1 );					// Trans 番号
				int NoLimit		= pScriptData.read( 1 );					// レイヤー
				int NoReadSkip	= pScriptData.read( 1 );
				// Reads the transition number, the layer and one more byte. The Regist result
				// becomes the command's return value.
				Ret = Transition.GetLpTransition().Regist( nTransNo , NoLimit );
			}else{
				instance().SkipSccode();
			}
		}
		catch(NullPointerException e0)
		{
			PUtil.errerStatckDisp(e0);
		}
		catch(Exception e1)
		{
			PUtil.errerStatckDisp(e1);
		}
		return Ret;
	}

	// 解除
	public int SccodeTransOff()
	{
		int Ret = 0;
		try
		{
			ScriptData pScriptData = ScriptData.instance();
			if(!pScriptData.log.IsReadingLog()){
				pScriptData.skipSkipByte();
				int NoLimit= pScriptData.read(1);						// レイヤー
				Transition.GetLpTransition().Delete( NoLimit );			// 解除
				// Deleting the transition for the layer always returns 1 outside replay.
				Ret= 1;
			}else{
				instance().SkipSccode();
			}
		}
		catch(NullPointerException e0)
		{
			PUtil.errerStatckDisp(e0);
		}
		catch(Exception e1)
		{
			PUtil.errerStatckDisp(e1);
		}
		return Ret;
	}

	/**
	* トランジション待機同期
	*/
	public int SccodeTransSync()
	{
		int Ret = 0;
		try
		{
			ScriptData pScriptData = ScriptData.instance();
			if(!pScriptData.log.IsReadingLog()){
				pScriptData.skipSkipByte();
				int NoLimit= pScriptData.read(1);						// レイヤー
				if( !Transition.GetLpTransition().Sync( NoLimit ) ) {		// トランジション待機
					// Rewinds 3 bytes (code, length, layer) while the transition has not finished,
					// and returns 1.
					pScriptData.seek(-3);	// シーク位置
					Ret = 1;
				}
			}else{
				instance().SkipSccode();
			}
		}
		catch(NullPointerException e0)
		{
			PUtil.errerStatckDisp(e0);
		}
		catch(Exception e1)
		{
			PUtil.errerStatckDisp(e1);
		}
		return Ret;
	}

	/*
	 * 振動制御
	 */
	public int 	SccodeVibAnaloguePlay() {
		ScriptData pScriptData = ScriptData.instance();

		if( pScriptData.log.IsReadingLog() == false ) {

			pScriptData.skipSkipByte();
			int y = pScriptData.read( 1 ) ;
			int p = pScriptData.read( 1 ) ;
			int time = pScriptData.read( 2 ) ;
			int d = pScriptData.read(2);
			GameWork pGW = GameWork.instance();
			// Rumble starts only when the rumble setting is not 0. The record is read either way.
			if ( pGW.GetRumble( ) != 0 ) {
				Rumble.StartAnalogueWithStartVolume(y, p, time, d) ;
			}
		} else {
			instance().SkipSccode();
		}
		return 0;
	}
	public int 	SccodeVibDigitalPlay() {
		ScriptData pScriptData = ScriptData.instance();

		if( pScriptData.log.IsReadingLog() == false ) {
			pScriptData.skipSkipByte();
			int Freq      = pScriptData.read( 2 ) ;
			int time      = pScriptData.read( 2 ) ;
			GameWork pGW = GameWork.instance();
			if ( pGW.GetRumble( ) != 0 )  {
				Rumble.StartDigitalWithDuration(Freq, time) ;
			}
		} else {
			instance().SkipSccode();
		}
		return 0;
	}
	public int SccodeVibAnalogueStop() {
		ScriptData pScriptData = ScriptData.instance();
		int Ret = 0;

		if( pScriptData.log.IsReadingLog() == false ) {
			pScriptData.skipSkipByte();
			// Each stop code returns 1 outside replay and 0 when the record is skipped.
			Rumble.AnalogueStop();
			Ret = 1;
		} else {
			instance().SkipSccode();
		}
		return Ret;
	}
	public int 	SccodeVibDigitalStop() {
		ScriptData pScriptData = ScriptData.instance();
		int Ret = 0;

		if( pScriptData.log.IsReadingLog() == false ) {
			pScriptData.skipSkipByte();
			Rumble.DigitalStop();
			Ret = 1;
		} else {
			instance().SkipSccode();
		}
		return Ret;
	}
	public int 	SccodeVibAllStop() {
		ScriptData pScriptData = ScriptData.instance();
		int Ret = 0;

		if( pScriptData.log.IsReadingLog() == false ) {
			pScriptData.skipSkipByte();
			Rumble.AllStop();
			Ret = 1;
		} else {
			instance().SkipSccode();
		}
		return Ret;
	}
	public int SccodeVibAnalogueSync() {
		ScriptData pScriptData = ScriptData.instance();
		int Ret = 0;

		if( pScriptData.log.IsReadingLog() == false ) {
			pScriptData.skipSkipByte();
			// The sync codes do no check of their own: outside replay they consume the length byte
			// and return 1.
			Ret = 1;
		} else {
			instance().SkipSccode();
		}
		return Ret;
	}
	public int SccodeVibDigitalSync() {
		ScriptData pScriptData = ScriptData.instance();
		int Ret = 0;

		if( pScriptData.log.IsReadingLog() == false ) {
			pScriptData.skipSkipByte();
			Ret = 1;
		} else {
			instance().SkipSccode();
		}
		return Ret;
	}

	/*
	 *	待機制御処理
	 */

	// ウェイト : スレッドの場合はスレッドのもの
	public int SccodeWait()
	{
		int Ret = 0;
		try
		{
			ScriptData pScriptData = ScriptData.instance();
			// Skipped during log replay or auto-play wait skip, and 0 is returned.
			if( pScriptData.log.IsReadingLog() || pScriptData.autoplay.IsAutoPlayWaitSkipEnable() ) {
				instance().SkipSccode();
			} else {
				pScriptData.skipSkipByte();
				// A 4-byte time goes to the thread's wait controller inside a thread, otherwise to
				// the script's.
				pelvinor.trans.script.Thread.THREAD_WORK pThread_Work = pScriptData.thread.GetCurrentThread();  // 生存スレッドのポインタ
				int nTime = pScriptData.read(4);
				if( !pScriptData.thread.IsActive() )	// スレッドが動作していないならスクリプト側
				{
					pScriptData.waitController.SetTime( nTime );
				}
				else
				{
					pThread_Work.waitController.SetTime( nTime );
				}
				// Only a time above 0 returns 1; a zero wait lets the script continue.
				if(nTime>0) Ret=1;
			}
		}
		catch(NullPointerException e0)
		{
			PUtil.errerStatckDisp(e0);
		}
		catch(Exception e1)
		{
			PUtil.errerStatckDisp(e1);
		}
		return Ret;
	}

	// ウェイトキャンセル : スレッドの場合はスレッドのもの
	public int SccodeWaitCancel()
	{
		int Ret = 1;
		pelvinor.trans.script.Thread.THREAD_WORK pThread_Work;
		ScriptData pScriptData = ScriptData.instance();
		pThread_Work  = pScriptData.thread.GetCurrentThread();  // 生存スレッドのポインタ

		if( pScriptData.log.IsReadingLog() || pScriptData.autoplay.IsAutoPlayWaitSkipEnable() )
		{
			// During replay or wait skip, the cancel time is still applied when a kind-0 system
			// event is active and replay is being left, and replay is then returned from.
			// Otherwise the record is skipped and 0 returned.
			if(pScriptData.m_bSystemEventActive &&
				 (pScriptData.m_nSystemEventKind==0) &&
				 pScriptData.log.IsExitReadingLog() ) {
				pScriptData.skipSkipByte();
				if( !pScriptData.thread.IsActive() ) {
					pScriptData.waitController.SetCTime( pScriptData.read(4) );
				} else {
					pThread_Work.waitController.SetCTime( pScriptData.read(4) );
				}
				pScriptData.log.ReturnReadinLog();	// ログリード戻し
			} else {
				instance().SkipSccode();
				Ret = 0;
			}
		}
		else
		{
			// In normal play the cancel time goes to the thread's or the script's wait controller,
			// and 1 is returned.
			pScriptData.skipSkipByte();
			if( !pScriptData.thread.IsActive() ) {
				pScriptData.waitController.SetCTime( pScriptData.read(4) );
			} else {
				pThread_Work.waitController.SetCTime( pScriptData.read(4) );
			}
		}
		return Ret;
	}


	public void DebugFlowAllIfCommon()
	{
		return;
	}
	public void DebugFlowAllIfFlagCommon()
	{
		return;
	}

} /* end of class Sccode */
