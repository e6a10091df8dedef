package com.dordevia.toranj;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int launcher_bg = 0x7f06004a;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_launcher = 0x7f0800d4;

    public static int launcher_art = 0x7f0800da;

    public static int launcher_foreground = 0x7f0800db;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0e0000;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 0x7f110005;
  }
}
