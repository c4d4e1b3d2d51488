/*
 * Reads one named entry of a zip archive into a ByteBuffer. LoadZipFIle either takes the path as
 * given or reduces it to a bare file name and asks PLoader where that name lives, which gives
 * either the data-file location or a path found on the SD card. It then opens the archive with
 * loadZipFile and copies the entry out with getEntryFile. When the caller passes a buffer, the
 * data fills that buffer. When the caller passes none, one is sized to the entry. If the file
 * cannot be located or opened, or the entry is absent, the buffer passed in is returned unchanged,
 * which may be null.
 */
package baseSystem.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class PZip {

    private ZipInputStream 		zipStream;
    private ZipEntry 					entryFile;

    /**
     * Returns the buffer holding the entry data; inout is filled and returned when a buffer is passed.
     */
    public static ByteBuffer		LoadZipFIle(String fn,String entry,boolean pathUse,boolean isAuto,ByteBuffer inout){

        String fullPathName = null;
        // loadMode is only compared with -1, to decide whether a path was found. Its values 1, 2
        // and 3 mark where the path came from.
        int loadMode = -1;

        //
        // フルパス指定が無い場合、このメゾットがフルパスを指定して読めるかチェックする
        //
        if (pathUse == false)
        {
            String puthCutName = PLoader.GetFileName(fn);
            // Location 1 uses the bare name as it is, and 0 puts the SD search path in front of
            // it. Any other value leaves loadMode at -1, so the failure is logged and inout is
            // returned.
            int location = PLoader.GetFileLocation(puthCutName);

            //
            // 候補を列挙
            //
            switch (location)
            {
                case 1:// DataFilePath
                    fullPathName = puthCutName;
                    loadMode = 2;
                    break;

                case 0:// SDPath
                    fullPathName = PLoader.SearchSDPath(puthCutName) + puthCutName;
                    loadMode = 3;
                    break;

                default:
                    fullPathName = null;
                    break;

            }
        }
        else
        {
            fullPathName = fn;
            loadMode = 1;
        }

                if(loadMode != -1)
                {

                    //
                    //		ZIPファイル読み込み
                    //
                    PZip zipFile = new PZip();

                    // --------------------------------------------------------------------
                    // ZIPファイルを開く
                    // --------------------------------------------------------------------
                    if (zipFile.loadZipFile(fullPathName))
                    {
                        // A new PZip, and so a new stream, is opened per call, and entries are
                        // scanned from the start of the archive.
                        inout = zipFile.getEntryFile(entry,inout);

                    }	//if loadZipFile

                }
                else
                {
                    PUtil.PLog_e("PZip","指定されたファイルは存在しません。");
                    PUtil.PLog_e("PZip","Path = " + fn);
                }

        return inout;
    }

    //------------------------------------------------------------------------
    //
    //　ZIPファイルの読み込み
    //
    //		入力引数	: fn : ファイル名
    //		処理動作	:  ZIPファイルのロード
    //		返値		:  成功時 true
    //
    //------------------------------------------------------------------------
    private boolean loadZipFile(String fn)
    {
        // Any exception while opening, including a missing file, gives false and a null stream, so
        // getEntryFile is never reached.
        boolean	ret = true;

        try {
            zipStream = new ZipInputStream( new BufferedInputStream(PLoader.getInputStream(fn)
            ));
        } catch (Exception e) {
            PUtil.PLog_e("PZip","例外発生：原因不明・　ファイル読み込み失敗　"+fn);
            zipStream = null;
            ret = false;
        }


        return ret;
    }

    //------------------------------------------------------------------------
    //
    //　ZIPエントリの読み込み
    //
    //		入力引数	: fn : エントリ名
    //		処理動作	:  指定エントリをバッファに読み込む（バッファが無ければ生成）
    //		返値		:  読み込み先バッファ
    //
    //------------------------------------------------------------------------
    private ByteBuffer getEntryFile(String fn,ByteBuffer inoutBuffer)
    {
        // Entries are read in order until one name matches exactly, including any folder prefix.
        // If no entry matches, or an IOException occurs, the buffer passed in comes back
        // unchanged.
        ByteBuffer								bb 			= inoutBuffer;
        byte[]									outByteDatas;

        try {
            while((entryFile = zipStream.getNextEntry()) != null)
            {


                if(entryFile.getName().equals(fn)){

                    // Only when no buffer is passed is one allocated. A passed buffer must be
                    // backed by an array, because the data is written through array().
                    if(bb == null){
                        // getSize can be -1 when the size is not known in advance; the entry is
                        // then read until its end.
                        int fileSize = (int) entryFile.getSize();
                        // When the header does not give the size, the entry is read in 4096-byte
                        // chunks into a growing buffer, and the result wraps exactly the bytes
                        // read.
                        if(fileSize < 0){
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            byte[] tmp = new byte[4096];
                            int len;
                            while((len = zipStream.read(tmp)) != -1) bos.write(tmp, 0, len);
                            bb = ByteBuffer.wrap(bos.toByteArray());
                            break;
                        }
                        outByteDatas = new byte[fileSize];
                        bb = ByteBuffer.wrap(outByteDatas);
                    }
                    // A single read may return fewer bytes than the buffer holds, so reads repeat
                    // until the buffer is full or the entry ends.
                    byte[] dst = bb.array();
                    int off = 0;
                    int n;
                    while(off < dst.length && (n = zipStream.read(dst, off, dst.length - off)) != -1) off += n;

                    break;

                }

            }	//	while
        } catch (IOException e) {
            PUtil.PLog_e("PZip","例外発生：getNextEntry()　　　IOException");
        }

        return bb;

    }



}
