/*
 * Holds the text for the save and load screens: digit and weekday tables, button captions, error
 * and confirmation messages, and start-point choices. Every field is public static but not final,
 * so any code can replace a string at runtime. The digit tables are laid out so that the index
 * equals the digit, and separators sit after the ten digits.
 */
package pelvinor.trans.menu;

public class saveload_text {
    // ‥「n」
    public static String[] sl_no_tbl = {"０","１","２","３","４","５","６","７","８","９"};
    // ‥曜日「月火水木金」
    public static String[] sl_week_tbl = {"星期一","星期二","星期三","星期四","星期五"};
    // 各種
    public static String sl_text_save     = "保存";
    /**
     * sl_no_tbl holds full-width digits 0 to 9 at the matching index. sl_week_tbl holds the
     * weekdays Monday to Friday at indices 0 to 4.
     */
    public static String sl_text_load     = "读取";
    public static String sl_text_check    = "检查";
    public static String sl_text_Check    = "确认";
    public static String sl_text_Select   = "选择";
    public static String sl_text_OK       = "决定";
    public static String sl_text_END      = "结束";
    public static String sl_text_BACK     = "返回";
    public static String sl_text_Cancel   = "取消";
    public static String sl_text_Arasuzi  = "梗概";
    public static String sl_text_Day      = "日目";
    public static String sl_text_Hour     = "时";
    public static String sl_text_Min      = "分";
    public static String sl_text_Err1     = "错误数据";
    /**
     * sl_text_Err_dbg holds the same message.
     */
    public static String sl_text_Err2     = "出现读取妨碍了吗，版本不一致";
    public static String sl_text_Nouse    = "未使用";         // 空きブックマーク
    /**
     * These are the same full-width digits as one string, so charAt(n) gives digit n.
     */
    public static String sl_k             = "０１２３４５６７８９";
    
    public static String sl_text_Irogae    = "书签颜色";     // 色変更
    public static String sl_text_arasuzinon = "无梗概"; // あらすじが無いとき
    public static String sl_text_gamedatanone = "存储数据不存在";
    // “セーブ”が選択された時．やり直しセーブの確認メッセージ
    public static String sl_text_dontsave   = "无法进行错误存储。";
    
    public static String sl_text_issave     = "要保存进度吗？";    // "進む"のキャプション
    public static String sl_text_iscontinue = "继续游戏吗？";    // "戻る"のキャプション
    
    /**
     * These captions name where play restarts: Monday, the title screen, Thursday, Friday, or the
     * mansion.
     */
    public static String sl_text_first = "从星期一开始";
    public static String sl_text_last = "返回标题";
    public static String sl_text_bad1 = "从星期四开始";
    public static String sl_text_bad2 = "从星期五开始";
    public static String sl_text_bad3 = "从公馆开始";
    public static String sl_text_istitle = "请选择新使用的存档数据。";
    public static String sl_text_autosaveerr = "自动存档失败。";
    /**
     * \r\n breaks the line. %x prints the error code in hexadecimal when the string is formatted;
     * for example, code 255 shows as "ff".
     */
    public static String sl_text_autosaveerr2 = "自动存档失败了。\r\n错误代码:%x";
    public static String sl_text_color = "要选哪个颜色？";          // 書き込む色を選ぶ
    public static String sl_text_load1 = "游戏开始";
    public static String sl_text_load2 = "显示梗概";
    public static String sl_text_nodata = "ＮＯ ＤＡＴＡ";
    public static String sl_text_goodcapt = "ＥＮＤ";
    public static String sl_text_badcapt = "ＢＡＤ";
    public static String sl_text_Playtime = "游戏时间";
    
    /**
     * Index 10 adds a full-width colon after the ten full-width digits, for times such as "１２：３０".
     */
    public static String[] sl_num_txt = {"０","１","２","３","４","５","６","７","８","９","："};

    public static String sl_text_Err     = "此存档数据无法使用。";
    public static String sl_text_Err_dbg = "出现读取妨碍了吗，版本不一致";
    
    /**
     * These are ASCII digits at their own index, with ':' at 10 and '-' at 11.
     */
    public static String[] sl_time_txt = {"0","1","2","3","4","5","6","7","8","9",":","-"};
    // Message
    public static String sl_text_yes      = "是";
    public static String sl_text_no       = "否";
    public static String sl_text_write    = "要在书签上记录吗？";
    public static String sl_text_overwrite = "要覆盖数据吗？";
    public static String sl_text_nodatamsg = "本书签中没有进度数据";
    
    public static String sl_text_loading1  = "检查存档数据。";
    public static String sl_text_loading2  = "请不要关闭本机电源，或选择“结束游戏”。";
    public static String sl_text_maxover1  = "超过最大存档数。";
    public static String sl_text_maxover2  = "请在有效画面将游戏数据全部删除。";
}
