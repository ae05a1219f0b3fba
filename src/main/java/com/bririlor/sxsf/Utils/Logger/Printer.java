/*
 * Declares a logging front end with formatted messages at six levels plus JSON, XML, object and
 * throwable output. The method t returns a Printer, so a tag and a method count can be set before
 * a call chained onto it.
 */
package com.bririlor.sxsf.Utils.Logger;

public interface Printer {

    Printer t(String tag,int methodCount);
    Settings getSettings();
    //json格式化
    void json(String json);
    //xml格式化
    void xml(String xml);

    void d(String format,Object... args);
    void e(String format,Object... args);
    void w(String format,Object... args);
    void i(String format,Object... args);
    void v(String format,Object... args);
    void wtf(String format,Object... args);

    void d(Object object);

    void e(Throwable throwable,String format,Object... args);

    void resetSettings();

    void log(int priority,String tag,String message,Throwable throwable);

    Settings init(String tag);
}
