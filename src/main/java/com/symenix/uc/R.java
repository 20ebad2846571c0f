package com.symenix.uc;

public final class R
{
  public static final class drawable
  {
    public static final int app_banner = 2130771968;
    public static final int app_icon = 2130771969;
    public static final int bg_loading_view = 2130771970;
    public static final int sdk_init_loading = 2130771971;
  }

  public static final class id
  {
    public static final int iv_icon = 2130837504;
    public static final int ll_content = 2130837505;
    public static final int tv_text = 2130837506;
  }

  public static final class layout
  {
    public static final int loading_view = 2130903040;
  }

  public static final class string
  {
    public static final int app_name = 2130968576;
    public static final int app_version_code = 2130968577;
    public static final int app_version_name = 2130968578;
  }

  public static final class style
  {
    public static final int UnityThemeSelector = 2131034112;
  }
}
