/*
 * Maps an integer weather code to the drawable resource id of its icon with one switch. A handled
 * code n returns R.drawable.ic_weather_ followed by n written as two digits. The handled codes are
 * 1 to 8, 11 to 26 and 29 to 44. Every other value returns 0, including 9, 10, 27, 28, 0 itself
 * and negative numbers.
 */
package com.bririlor.sxsf.Utils;

import com.bririlor.sxsf.R;

public class WeatherIconUtil {

    /**
     * 根据天气代码返回图片id 如晴为01则返回R.drawable.ic_weather_01
     */
    public static int getWeatherIcon(int weathercode) {
        // Every branch assigns weatherid, including default, so the return compiles without an
        // initial value.
        int weatherid;
        // For example, getWeatherIcon(3) matches case 3 and returns R.drawable.ic_weather_03. The
        // leading zero is only in the resource name, because the code is compared as a plain int.
        switch (weathercode) {

            case 1:
                weatherid = R.drawable.ic_weather_01;
                break;
            case 2:
                weatherid = R.drawable.ic_weather_02;
                break;
            case 3:
                weatherid = R.drawable.ic_weather_03;
                break;
            case 4:
                weatherid = R.drawable.ic_weather_04;
                break;
            case 5:
                weatherid = R.drawable.ic_weather_05;
                break;
            case 6:
                weatherid = R.drawable.ic_weather_06;
                break;
            case 7:
                weatherid = R.drawable.ic_weather_07;
                break;
            case 8:
                weatherid = R.drawable.ic_weather_08;
                break;
            // Codes 9 and 10 have no case, so the run jumps from 8 to 11 and those two values
            // reach default.
            case 11:
                weatherid = R.drawable.ic_weather_11;
                break;
            case 12:
                weatherid = R.drawable.ic_weather_12;
                break;
            case 13:
                weatherid = R.drawable.ic_weather_13;
                break;
            case 14:
                weatherid = R.drawable.ic_weather_14;
                break;
            case 15:
                weatherid = R.drawable.ic_weather_15;
                break;
            case 16:
                weatherid = R.drawable.ic_weather_16;
                break;
            case 17:
                weatherid = R.drawable.ic_weather_17;
                break;
            case 18:
                weatherid = R.drawable.ic_weather_18;
                break;
            case 19:
                weatherid = R.drawable.ic_weather_19;
                break;
            case 20:
                weatherid = R.drawable.ic_weather_20;
                break;
            case 21:
                weatherid = R.drawable.ic_weather_21;
                break;
            case 22:
                weatherid = R.drawable.ic_weather_22;
                break;
            case 23:
                weatherid = R.drawable.ic_weather_23;
                break;
            case 24:
                weatherid = R.drawable.ic_weather_24;
                break;
            case 25:
                weatherid = R.drawable.ic_weather_25;
                break;
            case 26:
                weatherid = R.drawable.ic_weather_26;
                break;
            // Codes 27 and 28 are also absent and fall to default. From 29 the run continues
            // without a gap up to 44.
            case 29:
                weatherid = R.drawable.ic_weather_29;
                break;
            case 30:
                weatherid = R.drawable.ic_weather_30;
                break;
            case 31:
                weatherid = R.drawable.ic_weather_31;
                break;
            case 32:
                weatherid = R.drawable.ic_weather_32;
                break;
            case 33:
                weatherid = R.drawable.ic_weather_33;
                break;
            case 34:
                weatherid = R.drawable.ic_weather_34;
                break;
            case 35:
                weatherid = R.drawable.ic_weather_35;
                break;
            case 36:
                weatherid = R.drawable.ic_weather_36;
                break;
            case 37:
                weatherid = R.drawable.ic_weather_37;
                break;
            case 38:
                weatherid = R.drawable.ic_weather_38;
                break;
            case 39:
                weatherid = R.drawable.ic_weather_39;
                break;
            case 40:
                weatherid = R.drawable.ic_weather_40;
                break;
            case 41:
                weatherid = R.drawable.ic_weather_41;
                break;
            case 42:
                weatherid = R.drawable.ic_weather_42;
                break;
            case 43:
                weatherid = R.drawable.ic_weather_43;
                break;
            case 44:
                weatherid = R.drawable.ic_weather_44;
                break;
            // 0 is never a valid Android resource id, so callers should treat it as having no
            // icon. For example, getWeatherIcon(45) returns 0.
            default:
                weatherid = 0;
                break;

        }
        // The method keeps no state and reads only its argument, so the same code always yields
        // the same id.
        return weatherid;
    }
}
