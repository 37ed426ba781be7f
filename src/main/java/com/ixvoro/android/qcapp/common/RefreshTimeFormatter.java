package com.ixvoro.android.qcapp.common;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Last-update time of the refresh header: the time ("M-d HH:mm") put into the given template,
 * e.g. "更新于 %s" gives "更新于 3-5 14:20".
 */
public class RefreshTimeFormatter extends SimpleDateFormat {
    private final String template;

    public RefreshTimeFormatter(String template) {
        // The pattern and locale are fixed. Only the template changes per instance.
        super("M-d HH:mm", Locale.CHINA);
        this.template = template;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        // Formatted into a fresh buffer so the template wraps only the time, not what toAppendTo
        // already holds.
        String time = super.format(date, new StringBuffer(), pos).toString();
        // template needs exactly one %s. An extra specifier throws MissingFormatArgumentException,
        // and none drops the time.
        return toAppendTo.append(String.format(template, time));
    }
}
