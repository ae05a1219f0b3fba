/*
 * Holds app-wide constants and a fixed catalogue of menu entries. Two PEM certificate strings and
 * several folder names and a base URL are exposed as static fields, some final and some
 * reassignable at runtime. getTab builds, on every call, a fresh two-level list of 25 entries in
 * five groups, each entry a map with the keys class, name, table and img. getTableName reads that
 * catalogue to turn a table code into its display name, so the only data the two methods share is
 * what getTab rebuilds each time.
 */
package com.bririlor.sxsf.Utils;

import com.bririlor.sxsf.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every member is static, so nothing here needs an instance, and the non-final fields act as
 * process-wide shared values.
 */
public class Config {
    /**
     * PEM text: a header line, base64 body lines each ended by a newline escape, then a footer
     * line. Parsers of this format rely on the exact header and footer text, so keep them and the
     * line breaks intact. Any edit to the base64 body changes the encoded certificate bytes.
     */
    public static final String CER ="-----BEGIN CERTIFICATE-----\n" +
            "MIIFvTCCBKWgAwIBAgIQQeY0///Y12vJpxOR/KYkKzANBgkqhkiG9w0BAQsFADBE\n" +
            "MQswCQYDVQQGEwJDTjEaMBgGA1UECgwRV29TaWduIENBIExpbWl0ZWQxGTAXBgNV\n" +
            "BAMMEFdvU2lnbiBPViBTU0wgQ0EwHhcNMTgwMzEzMTIxOTA1WhcNMjAwMzEyMTIx\n" +
            "OTA1WjBqMQswCQYDVQQGEwJDTjEbMBkGA1UECgwS6ZmV6KW/5biI6IyD5aSn5a2m\n" +
            "MRIwEAYDVQQHDAnopb/lronluIIxEjAQBgNVBAgMCemZleilv+ecgTEWMBQGA1UE\n" +
            "AwwNKi5zbm51LmVkdS5jbjCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEB\n" +
            "APH1cM+2t5Mqsp//r29N/riW2VuVSK7+zIqQhFgFDVnhWkZguz3I9CkZ8d3q2JhB\n" +
            "wSsG/g7NtDlEhtagBJvEi74++14P8kBo567dacbK9SPM5IaT4q0JUPpXrDPrOqp0\n" +
            "r2YjtI4oZWeuwbWF0aqsOhE1rJ4jTDq36cdEkE0KYzfi1ItQE4oKc/39F7u+TKmr\n" +
            "w068365dZgX/lswjXGaHJXTQmN7W4s2nRvQHgssEoSarZ4BVXquHdx8IEnWD0VHU\n" +
            "GaGhC78OU98TLVUHE4NMaYnh8k5GnV9n8rT84t2ZnTRMU/p/WDKdDy9EFOA6ltGf\n" +
            "r0J0EVT7Yz1ipyHaQVBFcVsCAwEAAaOCAoMwggJ/MAwGA1UdEwEB/wQCMAAwPAYD\n" +
            "VR0fBDUwMzAxoC+gLYYraHR0cDovL3dvc2lnbi5jcmwuY2VydHVtLnBsL3dvc2ln\n" +
            "bi1vdmNhLmNybDB3BggrBgEFBQcBAQRrMGkwLgYIKwYBBQUHMAGGImh0dHA6Ly93\n" +
            "b3NpZ24tb3ZjYS5vY3NwLWNlcnR1bS5jb20wNwYIKwYBBQUHMAKGK2h0dHA6Ly9y\n" +
            "ZXBvc2l0b3J5LmNlcnR1bS5wbC93b3NpZ24tb3ZjYS5jZXIwHwYDVR0jBBgwFoAU\n" +
            "oRNU3FZzLCeCysiE7+6/AP1fq1YwHQYDVR0OBBYEFB7+PMl3C72nBGQ4yxSdy4OI\n" +
            "yJ+PMA4GA1UdDwEB/wQEAwIFoDCCASAGA1UdIASCARcwggETMAgGBmeBDAECAjCC\n" +
            "AQUGDCqEaAGG9ncCBQEMAjCB9DCB8QYIKwYBBQUHAgIwgeQwHxYYQXNzZWNvIERh\n" +
            "dGEgU3lzdGVtcyBTLkEuMAMCAQEagcBVc2FnZSBvZiB0aGlzIGNlcnRpZmljYXRl\n" +
            "IGlzIHN0cmljdGx5IHN1YmplY3RlZCB0byB0aGUgQ0VSVFVNIENlcnRpZmljYXRp\n" +
            "b24gUHJhY3RpY2UgU3RhdGVtZW50IChDUFMpIGluY29ycG9yYXRlZCBieSByZWZl\n" +
            "cmVuY2UgaGVyZWluIGFuZCBpbiB0aGUgcmVwb3NpdG9yeSBhdCBodHRwczovL3d3\n" +
            "dy5jZXJ0dW0ucGwvcmVwb3NpdG9yeS4wHQYDVR0lBBYwFAYIKwYBBQUHAwEGCCsG\n" +
            "AQUFBwMCMCUGA1UdEQQeMByCDSouc25udS5lZHUuY26CC3NubnUuZWR1LmNuMA0G\n" +
            "CSqGSIb3DQEBCwUAA4IBAQBBx2I9UDIOD2TscXsMbSVEFsJiQD2MapxF17VVnS1d\n" +
            "zPhIGGjHa4gZxn7IQhASsDi0hMx2Vrwf8QIvoiSJ4xRLp9Z5rbvyr5OmzVYBIiRA\n" +
            "t829IKPwW1empMi4rrnGQN1i9gYwuNXegQ2GX4iVeXe1sWjad7Co5J9qXN7gd0xc\n" +
            "SCCLB5JDPi/CMy0XMD1CxE+dL5q8XFugq8+0OTu6C3VP43cM7ZKcCk+ej2g8uWYW\n" +
            "ZTP76EDiroAcOsJcAtVIvW41FLljlQoL6hUxpy7k3ngIhupI8PdiGlO1QbiMqfHn\n" +
            "PyqNpr04OdHWsuIOGS0S//F5UIJ7gtxG3ZD7jTSZ7jRq\n" +
            "-----END CERTIFICATE-----";

    /**
     * A second PEM certificate, kept as its own constant apart from CER. The same layout rules
     * apply: exact header and footer, and newline-separated base64 lines.
     */
    public static final String WEATHER_CER ="-----BEGIN CERTIFICATE-----\n" +
            "MIIJvzCCCKegAwIBAgIQbaOGhijVC+EP0k6sLpa1vjANBgkqhkiG9w0BAQsFADBE\n" +
            "MQswCQYDVQQGEwJVUzEWMBQGA1UEChMNR2VvVHJ1c3QgSW5jLjEdMBsGA1UEAxMU\n" +
            "R2VvVHJ1c3QgU1NMIENBIC0gRzMwHhcNMTcxMTE1MDAwMDAwWhcNMTkwMjE0MjM1\n" +
            "OTU5WjCBjjELMAkGA1UEBhMCVVMxFTATBgNVBAgMDFBlbm5zeWx2YW5pYTEWMBQG\n" +
            "A1UEBwwNU3RhdGUgQ29sbGVnZTEaMBgGA1UECgwRQWNjdVdlYXRoZXIsIEluYy4x\n" +
            "FjAUBgNVBAsMDUlUIE9wZXJhdGlvbnMxHDAaBgNVBAMME2FwaS5hY2N1d2VhdGhl\n" +
            "ci5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQC+l597uNJOWIQX\n" +
            "wG/FcCs8cDgvJjlKYtxyJBYpjPu8nCA/L0uRp+afjJ2YSKv0MDgjHIjU/YKaIepB\n" +
            "vVem9D1NOpTNgxPWkHfi3hztVjOcKBL/0oNEUeq3JCl6+l6VJb2WUBeGItJP5PvA\n" +
            "od4karQmnlvK/1HdkZUB+gilgvDfFfyCizIFEzWpAxGVO79KjA+4OlFtAIfv2L5c\n" +
            "GPLaLZv8wgkzEeK5GRn0qBNOjK4RwnCI+48q5UlxRburEP5IitZc9B+i4ABG10YI\n" +
            "joX+bZ0hBWdL5zJedL4NHWLt/RqYp3bBxWekldYFXZlJ+IYBFGhShEzm4tSr7u1d\n" +
            "FnDs0i/lAgMBAAGjggZgMIIGXDCCA1QGA1UdEQSCA0swggNHghtzdGFnaW5nLmlv\n" +
            "bi5hY2N1d2VhdGhlci5jb22CHGRldi1tYXB0aWxlcy5hY2N1d2VhdGhlci5jb22C\n" +
            "GW1hcC10aWxlcy5hY2N1d2VhdGhlci5jb22CE2Ntcy5hY2N1d2VhdGhlci5jb22C\n" +
            "GWRldmVsb3Blci5hY2N1d2VhdGhlci5jb22CFnNhbXN1LmFjY3Utd2VhdGhlci5j\n" +
            "b22CFmFwaWRldi5hY2N1d2VhdGhlci5jb22CF29uZXRpbGUuYWNjdXdlYXRoZXIu\n" +
            "Y29tghdkZXZvd2ViLmFjY3V3ZWF0aGVyLmNvbYIWdm9ydGV4LmFjY3V3ZWF0aGVy\n" +
            "LmNvbYITb2FwLmFjY3V3ZWF0aGVyLmNvbYISbTIuYWNjdXdlYXRoZXIuY29tghx2\n" +
            "b3J0ZXhwdWJsaWMuYWNjdXdlYXRoZXIuY29tghdzaXJvY2NvLmFjY3V3ZWF0aGVy\n" +
            "LmNvbYIZc3BvdGxpZ2h0LmFjY3V3ZWF0aGVyLmNvbYIab2JzLXN0YWdpbmcuc2t5\n" +
            "bmFseXNpcy5jb22CGmNpdHlzY2FwZXMuYWNjdXdlYXRoZXIuY29tgh5zYW1zdW5n\n" +
            "bW9iaWxlLmFjY3Utd2VhdGhlci5jb22CGXFhLXBzZG9wcy5hY2N1d2VhdGhlci5j\n" +
            "b22CGWh1cnJpY2FuZS5hY2N1d2VhdGhlci5jb22CGmVzaS1wc2RvcHMuYWNjdXdl\n" +
            "YXRoZXIuY29tghlzeW5kaWNhdGUuYWNjdXdlYXRoZXIuY29tghhodWF3ZWkyLmFj\n" +
            "Y3Utd2VhdGhlci5jb22CF2Rldi5pb24uYWNjdXdlYXRoZXIuY29tghN3d3cuYWNj\n" +
            "dXdlYXRoZXIuY29tghhtYXB0aWxlcy5hY2N1d2VhdGhlci5jb22CFWh0YzIuYWNj\n" +
            "dS13ZWF0aGVyLmNvbYIaZGV2LXBzZG9wcy5hY2N1d2VhdGhlci5jb22CE3Jzcy5h\n" +
            "Y2N1d2VhdGhlci5jb22CFm1vdG94LmFjY3Utd2VhdGhlci5jb22CEW0uYWNjdXdl\n" +
            "YXRoZXIuY29tghtvYnNlcnZhdGlvbnMuc2t5bmFseXNpcy5jb22CE2FwaS5hY2N1\n" +
            "d2VhdGhlci5jb20wCQYDVR0TBAIwADAOBgNVHQ8BAf8EBAMCBaAwKwYDVR0fBCQw\n" +
            "IjAgoB6gHIYaaHR0cDovL2duLnN5bWNiLmNvbS9nbi5jcmwwgZ0GA1UdIASBlTCB\n" +
            "kjCBjwYGZ4EMAQICMIGEMD8GCCsGAQUFBwIBFjNodHRwczovL3d3dy5nZW90cnVz\n" +
            "dC5jb20vcmVzb3VyY2VzL3JlcG9zaXRvcnkvbGVnYWwwQQYIKwYBBQUHAgIwNQwz\n" +
            "aHR0cHM6Ly93d3cuZ2VvdHJ1c3QuY29tL3Jlc291cmNlcy9yZXBvc2l0b3J5L2xl\n" +
            "Z2FsMB0GA1UdJQQWMBQGCCsGAQUFBwMBBggrBgEFBQcDAjAfBgNVHSMEGDAWgBTS\n" +
            "b/eW9IU/cjwwfSPahXibo3xafDBXBggrBgEFBQcBAQRLMEkwHwYIKwYBBQUHMAGG\n" +
            "E2h0dHA6Ly9nbi5zeW1jZC5jb20wJgYIKwYBBQUHMAKGGmh0dHA6Ly9nbi5zeW1j\n" +
            "Yi5jb20vZ24uY3J0MIIBfwYKKwYBBAHWeQIEAgSCAW8EggFrAWkAdgDd6x0reg1P\n" +
            "piCLga2BaHB+Lo6dAdVciI09EcTNtuy+zAAAAV/ArViCAAAEAwBHMEUCIH+1Yj6b\n" +
            "MtX/PbbHXqkKVAhOvGL4l9Sc8hDfqrKa4zH3AiEAtCSAhv/1DNKDYeGJLh/qeqAM\n" +
            "zJy5VHr5M1X6cOQOz58AdgCkuQmQtBhYFIe7E6LMZ3AKPDWYBPkb37jjd80OyA3c\n" +
            "EAAAAV/ArVjCAAAEAwBHMEUCIDen+CfZbrXRR99L77ypr8z8NjEBPgZRHuhx5Nzm\n" +
            "0xyBAiEAhRPlEt39J3kYZjG2urMgbxurnKFGjug486lbjN72YecAdwDuS723dc5g\n" +
            "uuFCaR+r4Z5mow9+X7By2IMAxHuJeqj9ywAAAV/ArVqBAAAEAwBIMEYCIQDQotla\n" +
            "M4Tp78fcKDuzuXm1oykIKSMDbe7GhOvxmlZo3AIhAIvV9WkLCn2ejDOu2oyR6vsO\n" +
            "N+nO2KmQR0xGO4J23xplMA0GCSqGSIb3DQEBCwUAA4IBAQB9SUGhHecs7DPqb7RR\n" +
            "w0aB6auu+cNd1v3VErOnS9C8MsAUOwrYrHixP9+HPGKGZNg7Z4DA8TikpXHpNGOJ\n" +
            "MQZ7jX9KZVJfVWDOL86U5KHS8sfQMzO3a89b/K2r91TrbsJvnNfEgl1yekOhq6gR\n" +
            "3w2e8HvmG9BGMidjMSg9wOs4aYa6VEFJsrYEqIsx2MhqoQRPXuPNrlwCb1HNLcF9\n" +
            "hANSfPMqMtvs8OsZqxdzueGeAiy8sHqxRSOJfYlpJZzdhEdhfMFhSTcaQqHmtZoh\n" +
            "nmiFVhm7fGwpaLDHhWJ1iNB6k2bdpu88uIW3cEHWD1P+xU0zr9b6nexyF6tSm0mv\n" +
            "HZx2\n" +
            "-----END CERTIFICATE-----";

    /**
     * A bare folder name with no path separator. Joining it to a parent directory is left to the
     * code that uses it.
     */
    public static final String APP_WORK_PATH = "OAZLDF";
    /**
     * Also a bare name with no separator, like APP_WORK_PATH. Joining it under a parent is left to
     * the caller.
     */
    public static final String APP_WORK_PATH_LOG = "Log";

    /**
     * A bare name, like the two above.
     */
    public static final String APP_WORK_APK = "APK";

    /**
     * Not final, so code anywhere in the process can point later requests at another host by
     * reassigning it. The value has no trailing slash, so anything appended to it must bring its
     * own leading slash.
     */
    public static String BASE_URL = "https://oa.campus.example";

    /**
     * Not final, like BASE_URL. A reassignment is seen by every later reader in the same process.
     */
    public static String S_NUM ="0394cb6d-2575-4f73-92e9-6d402c39e20c";

    /**
     * Not final either. It is a 32-character uppercase hex string with no dashes, unlike the
     * dashed form of S_NUM.
     */
    public static String DWNM = "6670E44FC23741EBAF469B7486FA89BA";


    /**
     * A reassignable bare folder name with no separator.
     */
    public static String FILE_PATH = "File";

    /**
     * A reassignable bare folder name, like FILE_PATH.
     */
    public static String WEB_CACHE_PATH = "WebCache";

    /**
     * Finds the display name for a table code by scanning the groups and their entries in the
     * order getTab adds them, and returns the first match's name. Example: "DYSY" is found at
     * group 0, position 1, and that entry's name is returned. A null argument throws a
     * NullPointerException at the equals call. Every call rebuilds the whole catalogue through
     * getTab.
     */
    public static String getTableName(String table){
        List<List<HashMap<String,String>>> listdata = getTab();
        for(int i=0;i < listdata.size();i++){
            // The group is copied into a local list that is thrown away after the scan, so the
            // lookup reads the same entry maps and cannot change the catalogue.
            List<HashMap<String,String>> listtmp = new ArrayList<>();
            listtmp.addAll(listdata.get(i));
            for(int j=0;j < listtmp.size();j++) {
                // The comparison is called on the argument rather than on the stored value. An
                // entry without a "table" key therefore just compares false.
                if (table.equals(listtmp.get(j).get("table"))) {
                    // The first match wins. "XWPT_XXXX_JBXX" is used by both map12 and map13 in
                    // group 3, so this returns map12's name, and map13's name is never reachable
                    // through this lookup.
                    return listtmp.get(j).get("name");
                }
            }
        }
        // An unknown code gives an empty string, not null, so callers must test isEmpty() to tell
        // an unknown code from a found one.
        return "";
    }

    /**
     * Returns a new outer list, new group lists and new maps on every call. Callers may modify
     * what they receive without affecting later calls. The fixed order of groups and entries
     * decides precedence in getTableName.
     */
    public static List<List<HashMap<String,String>>> getTab(){
       List<List<HashMap<String,String>>> lists = new ArrayList<>();

        List<HashMap<String,String>> list = new ArrayList<>();
        HashMap<String,String> map = new HashMap<>();
        map.put("class","个人办公");
        map.put("name","待办事宜");
        map.put("table","DBSY");
        // The drawable resource id is stored as its decimal String form so that all four values
        // fit one String-to-String map. Using it as a resource again needs Integer.parseInt.
        map.put("img",String.valueOf(R.drawable.ic_zh));
        list.add(map);

        HashMap<String,String> map1 = new HashMap<>();
        map1.put("class","个人办公");
        map1.put("name","待阅事宜");
        map1.put("table","DYSY");
        map1.put("img",String.valueOf(R.drawable.ic_zh));
        // Uses the same icon id as the entry before it. Icons are not unique across entries; map3
        // reuses it too.
        list.add(map1);

        HashMap<String,String> map2 = new HashMap<>();
        map2.put("class","个人办公");
        map2.put("name","已办事宜");
        map2.put("table","YBSY");
        map2.put("img",String.valueOf(R.drawable.ic_zzh));
        list.add(map2);

        HashMap<String,String> map3 = new HashMap<>();
        map3.put("class","个人办公");
        map3.put("name","公文督办");
        map3.put("table","GWDB");
        map3.put("img",String.valueOf(R.drawable.ic_zh));
        list.add(map3);

        // Group 0 closes with 4 entries. Every group holds only entries that share one "class"
        // value, and its index is the order in which it is added to lists.
        lists.add(list);

        List<HashMap<String,String>> list1 = new ArrayList<>();
        HashMap<String,String> map4 = new HashMap<>();
        map4.put("class","公文办公");
        map4.put("name","学校收文");
        map4.put("table","ZHBG_SWGL_JBXX");
        map4.put("img",String.valueOf(R.drawable.ic_xxsw));
        list1.add(map4);

        HashMap<String,String> map5 = new HashMap<>();
        map5.put("class","公文办公");
        map5.put("name","部门收文");
        map5.put("table","ZHBG_BMSW_JBXX");
        map5.put("img",String.valueOf(R.drawable.ic_bmsw));
        list1.add(map5);

        HashMap<String,String> map6 = new HashMap<>();
        map6.put("class","公文办公");
        map6.put("name","学校发文");
        map6.put("table","ZHBG_XZFW_JBXX");
        map6.put("img",String.valueOf(R.drawable.ic_xxfw));
        list1.add(map6);

        HashMap<String,String> map7 = new HashMap<>();
        map7.put("class","公文办公");
        map7.put("name","部门发文");
        map7.put("table","ZHBG_BMFW_JBXX");
        map7.put("img",String.valueOf(R.drawable.ic_bmfw));
        list1.add(map7);

        HashMap<String,String> map8 = new HashMap<>();
        map8.put("class","公文办公");
        map8.put("name","校内呈文");
        map8.put("table","ZHBG_XNCW_JBXX");
        map8.put("img",String.valueOf(R.drawable.ic_xncw));
        list1.add(map8);

        // Group 1 closes with 5 entries.
        lists.add(list1);

        List<HashMap<String,String>> list2 = new ArrayList<>();
        HashMap<String,String> map9 = new HashMap<>();
        map9.put("class","会议管理");
        map9.put("name","党委常委会议题");
        map9.put("table","ZHBG_CWYT_JBXX");
        map9.put("img",String.valueOf(R.drawable.ic_cwhyt));
        list2.add(map9);

        HashMap<String,String> map10 = new HashMap<>();
        map10.put("class","会议管理");
        map10.put("name","校长办公会议题");
        map10.put("table","ZHBG_XWYT_JBXX");
        map10.put("img",String.valueOf(R.drawable.ic_xzbghyt));
        list2.add(map10);

        HashMap<String,String> map11 = new HashMap<>();
        map11.put("class","会议管理");
        map11.put("name","议题汇总表");
        map11.put("table","ZHBG_YTGL_JBXX");
        map11.put("img",String.valueOf(R.drawable.ic_ythzb));
        list2.add(map11);

        // Group 2 closes with 3 entries.
        lists.add(list2);

        List<HashMap<String,String>> list3 = new ArrayList<>();
        HashMap<String,String> map12 = new HashMap<>();
        map12.put("class","综合办公");
        map12.put("name","书记信箱");
        map12.put("table","XWPT_XXXX_JBXX");
        map12.put("img",String.valueOf(R.drawable.ic_sjxx));
        list3.add(map12);

        HashMap<String,String> map13 = new HashMap<>();
        map13.put("class","综合办公");
        map13.put("name","校长信箱");
        // The same table code as map12. The two entries differ only in name and img, so anything
        // keyed by table alone treats them as one.
        map13.put("table","XWPT_XXXX_JBXX");
        map13.put("img",String.valueOf(R.drawable.ic_xzxx));
        list3.add(map13);

        HashMap<String,String> map14 = new HashMap<>();
        map14.put("class","综合办公");
        map14.put("name","信息发布");
        map14.put("table","XWPT_XWXX_JBXX");
        map14.put("img",String.valueOf(R.drawable.ic_xxfb));
        list3.add(map14);

        HashMap<String,String> map15 = new HashMap<>();
        map15.put("class","综合办公");
        map15.put("name","校务反馈");
        map15.put("table","XWPT_LYNR_JBXX");
        map15.put("img",String.valueOf(R.drawable.ic_xwfk));
        list3.add(map15);

        HashMap<String,String> map16 = new HashMap<>();
        map16.put("class","综合办公");
        map16.put("name","工作督办");
        map16.put("table","ZHBG_GZDB_JBXX");
        map16.put("img",String.valueOf(R.drawable.ic_gzdb));
        list3.add(map16);

        HashMap<String,String> map17 = new HashMap<>();
        map17.put("class","综合办公");
        map17.put("name","部门通知");
        map17.put("table","ZHBG_GGTZ_JBXX");
        map17.put("img",String.valueOf(R.drawable.ic_bmtz));
        list3.add(map17);

        HashMap<String,String> map18 = new HashMap<>();
        map18.put("class","综合办公");
        map18.put("name","信息资料报送");
        map18.put("table","ZHBG_SBZL_JBXX");
        map18.put("img",String.valueOf(R.drawable.ic_zlbs));
        list3.add(map18);

        HashMap<String,String> map19 = new HashMap<>();
        map19.put("class","综合办公");
        map19.put("name","用户申报");
        map19.put("table","ZHBG_YHSB_JBXX");
        map19.put("img",String.valueOf(R.drawable.ic_yhsb));
        list3.add(map19);

        // Group 3 closes with 8 entries, the largest group, including the two that share a table
        // code.
        lists.add(list3);

        List<HashMap<String,String>> list4 = new ArrayList<>();
        HashMap<String,String> map20 = new HashMap<>();
        map20.put("class","公共信息");
        map20.put("name","一周会议活动安排");
        map20.put("table","ZHBG_YTGL_YZHYB");
        // Reuses map11's icon id, though it has a different table code and class.
        map20.put("img",String.valueOf(R.drawable.ic_ythzb));
        list4.add(map20);

        HashMap<String,String> map21 = new HashMap<>();
        map21.put("class","公共信息");
        map21.put("name","规范性文件");
        map21.put("table","GGZY_GZZD_JBXX");
        map21.put("img",String.valueOf(R.drawable.ic_gfxwj));
        list4.add(map21);

        HashMap<String,String> map22 = new HashMap<>();
        map22.put("class","公共信息");
        map22.put("name","办事指南");
        map22.put("table","GGZY_BSZN_JBXX");
        map22.put("img",String.valueOf(R.drawable.ic_bszn));
        list4.add(map22);

        HashMap<String,String> map23 = new HashMap<>();
        map23.put("class","公共信息");
        map23.put("name","培训资料");
        map23.put("table","GGZY_PXZL_JBXX");
        map23.put("img",String.valueOf(R.drawable.ic_pxzl));
        list4.add(map23);

        HashMap<String,String> map24 = new HashMap<>();
        map24.put("class","公共信息");
        map24.put("name","办公通讯录");
        map24.put("table","GGZY_BGDH_JBXX");
        map24.put("img",String.valueOf(R.drawable.ic_bgdh));
        list4.add(map24);

        // Group 4 closes with 5 entries.
        lists.add(list4);

      // Five groups of 4, 5, 3, 8 and 5 entries, 25 entry maps in all. Each map has exactly the
      // keys class, name, table and img.
      return lists;
    };
}
