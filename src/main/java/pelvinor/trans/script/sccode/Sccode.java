package pelvinor.trans.script.sccode;
import baseSystem.util.Adr;
import baseSystem.util.PReflection;
import baseSystem.util.PUtil;

import cri.sample.CRIMovieTask;
import cri.sample.CRIWrapper;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.ScriptData;

/**
 * Script code handling: holds the script-code table, the dispatch logic that
 * runs a code by name, and the handlers for the individual script codes.
 */
public class Sccode extends FuncTable {

    /**
     * Bit flags. FLAG_SKIP is 0x08, and the two values do not overlap, so both can be combined in
     * one int.
     */
    public final static int FLAG_RCON = 0x04;
    public final static int FLAG_SKIP = 0x08; //スキップフラグ

    public final static int SPRINTF_STR_LENGTH = 48;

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


    static Sccode _instance = null;

    public static int gamedata_bright_backup = 0;

    int m_bSccodeResault;
    int m_nCurrentSccodeNo;
    int m_nLastSccodeNo;
    /**
     * Sized 193 to match the number of entries in pfnSccodeFuncTable, codes 0 through 192.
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
     * Advances the script read position past the operands of the given code without executing it.
     * It always returns false, so skipping never blocks.
     */
    public boolean SkipSccodeCommon(int sccode) {
        ScriptData _pScriptData = ScriptData.instance();
        int _skipByte = 0;

        // A ruby block (28) and a text-in block (01) carry no length byte of their own. Bytes are
        // therefore read one at a time until the matching close code (29 or 02) has been consumed.
        // If that close code never appears, this loop runs until read() fails.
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
            // Every other code is followed by a single byte giving its operand length, and that
            // many bytes are then seeked over. Code 0 has no length byte and seeks 0, which leaves
            // the position where it is.
            if (sccode > 0) {
                _skipByte = _pScriptData.read(1);
            }

            _pScriptData.seek(_skipByte);
        }
        return false;
    }

    public boolean SkipSccode(int sccode) {
        return this.SkipSccodeCommon(sccode);
    }

    public boolean SkipSccode() {
        return this.SkipSccodeCommon(this.m_nCurrentSccodeNo);
    }

    /**
     * Runs the handler named at pfnSccodeFuncTable[sccodeno] by reflection, so the code number
     * must be a valid index (0..192) and the handler must exist as a public no-argument method on
     * this class. The previous number is saved into m_nLastSccodeNo before the current one is
     * replaced, so GetLastSccodeNo always reports the code run before this one.
     */
    public int Exec(int sccodeno) {
        int ret = 1;
        this.m_nLastSccodeNo = this.m_nCurrentSccodeNo;
        this.m_nCurrentSccodeNo = sccodeno;

        String func = pfnSccodeFuncTable[sccodeno].function;

        PReflection.RefData result = PReflection.getMethod(this, func);
        result.exec();
        // retType: 2 = boolean, 1 = integer, 3 = object
        if (2 == result.retType) {
            Boolean isTrue = (Boolean)result.retVal;
            if (!isTrue) {
                ret = 0;
            }
        } else if (1 == result.retType) {
            Integer number = (Integer)result.retVal;
            ret = number.intValue();
        } else if (3 == result.retType) {
            ret = (result.retVal != null ? 1 : 0);
        } else {
            ret = 0;
        }
        return ret;
    }

    /**
     * Used when the mode changes partway through processing. Only the codes listed in table are
     * executed, because they affect output. Every other code is skipped, so its side effects never
     * happen here. It returns true only when an executed handler reported blocking.
     */
    public boolean StateSelectPrintCommon(int sccode) {
        boolean _bBlock = false;
        int i = 0;

        // The search is linear and stops at the first match. After the loop, i equals table.length
        // only when no entry matched, and that is the test the skip branch relies on.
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
     * The first 2-byte field is read as a signed short. A non-negative value is a single variable
     * number. A negative value -n means that n compound conditions follow, each introduced by its
     * own code byte.
     */
    public void SccodeIfCommon() {
        ScriptData _pScriptData = ScriptData.instance();
        int _exp = 0;
        boolean _result = false;
        short _variableNum = (short)_pScriptData.read(2);
        if (_variableNum < 0) {
            int _if_num = (Math.abs(_variableNum));
            int _if_index = _if_num;

            // Inside the compound form, only codes 87 and 88 count toward the n conditions. Bytes
            // 1 and 0 only set the combining mode _exp used for the next condition, and any other
            // byte is consumed and ignored. For example, a first field of -2 followed by 87, 1, 88
            // evaluates two conditions and combines the second with mode 1.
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
                        // The running result starts as false, and each condition is merged into it
                        // through IfResultSet using the current _exp.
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

            // The target scenario number and the label are read even when no jump happens. This
            // keeps the read position past the whole instruction in both cases.
            int _jumpScenarioNum = _pScriptData.read(1);
            Adr _szLabel = _pScriptData.readString();

            // The jump is taken when the condition is false. A true condition falls through to the
            // next code.
            if (!_result) {
                _pScriptData.JumpToLabelStr(_jumpScenarioNum, _szLabel, false);
            }
        } else {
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
     * The operands are two signed variable numbers compared by an operator byte. As in SccodeIf,
     * the jump target is always consumed, and the jump happens only when the comparison fails.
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
            _pScriptData.JumpToLabelStr(_jumpScenarioNum, _szLabel, false);
        }
    }

    //--------------------------------------------------------------------------------------------
    /**
     *	@brief	無処理
     */
    //--------------------------------------------------------------------------------------------
    public int SccodeNop() {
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
            // The length byte must be consumed before acting, so that the read position lands on
            // the next code.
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

        // Any exception, including a null log or script instance, is logged and swallowed, and the
        // method still returns 0 so the script keeps running.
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

        _pScriptData.read(1);
        if (_pScriptData.IsEnableMenuList() == false) {
            // The pause-all call is made only when the sound pause state is not already 3, so an
            // existing pause is not issued twice.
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

} /* end of class Sccode */
