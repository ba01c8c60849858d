/*
 * Sets up XLog with one configuration and two printers, so each message that passes the configured
 * level goes both to the Android log and to files in a directory on external storage. XLog.init
 * has to run before XLog is used elsewhere, as in DBOpenHelper.
 */
package android.changker.com.commoncomponent.utils;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;

public final class LogUtil {


    public static void init(){
        LogConfiguration config = new LogConfiguration.Builder()
                .logLevel(Integer.MAX_VALUE)     // 指定日志级别，低于该级别的日志将不会被打印
                .tag("wyy")                                         // 指定 TAG
                .st(2)                                                 // 指定日志打印的栈深度
                .t() // 允许打印线程信息
                .b()
                .build();
        Printer androidPrinter = new AndroidPrinter();         // 通过 android.util.Log 打印日志的打印器
        // DateFileNameGenerator names each file after the log's date, so one day's logs share a
        // file.
        Printer filePrinter = new FilePrinter             // 打印日志到文件的打印器
                .Builder("/sdcard/wyy_log/")         // 指定保存日志文件的路径
                .fileNameGenerator(new DateFileNameGenerator())        // 指定日志文件名生成器
                .build();

        // Both printers receive the same messages; neither filters on its own.
        XLog.init(                                                 // 初始化 XLog
                config,                                                // 指定日志配置
                androidPrinter,
                filePrinter);
    }
}
