package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    /** Background color for CardView. */
    public static final int cardBackgroundColor = 0x7f040094;

    /** Corner radius for CardView. */
    public static final int cardCornerRadius = 0x7f040095;

    /** Elevation for CardView. */
    public static final int cardElevation = 0x7f040096;

    /** Maximum elevation for CardView. */
    public static final int cardMaxElevation = 0x7f040098;

    /** Whether CardView should add extra padding to content to avoid corner/edge overlap. */
    public static final int cardPreventCornerOverlap = 0x7f040099;

    /** Whether CardView should add extra padding to content appearance when necessary. */
    public static final int cardUseCompatPadding = 0x7f04009a;

    /** Default style for CardView. */
    public static final int cardViewStyle = 0x7f04009b;

    /** Inner padding between the edges of the Card and children of the CardView. */
    public static final int contentPadding = 0x7f040128;

    /** Bottom inner padding between the edges of the Card and children of the CardView. */
    public static final int contentPaddingBottom = 0x7f040129;

    /** Left inner padding between the edges of the Card and children of the CardView. */
    public static final int contentPaddingLeft = 0x7f04012b;

    /** Right inner padding between the edges of the Card and children of the CardView. */
    public static final int contentPaddingRight = 0x7f04012c;

    /** Top inner padding between the edges of the Card and children of the CardView. */
    public static final int contentPaddingTop = 0x7f04012e;

    private attr() {}
  }

  public static final class color {
    public static final int cardview_dark_background = 0x7f060038;
    public static final int cardview_light_background = 0x7f060039;
    public static final int cardview_shadow_end_color = 0x7f06003a;
    public static final int cardview_shadow_start_color = 0x7f06003b;

    private color() {}
  }

  public static final class dimen {
    public static final int cardview_compat_inset_shadow = 0x7f070061;

    /** Default CardView elevation. */
    public static final int cardview_default_elevation = 0x7f070062;

    /** Default CardView radius. */
    public static final int cardview_default_radius = 0x7f070063;

    private dimen() {}
  }

  public static final class style {
    public static final int Base_CardView = 0x7f14000f;

    /** Default CardView style. */
    public static final int CardView = 0x7f14011a;

    public static final int CardView_Dark = 0x7f14011b;
    public static final int CardView_Light = 0x7f14011c;

    private style() {}
  }

  public static final class styleable {
    /** Attributes for CardView. */
    public static final int[] CardView = {
      0x0101013f,
      0x01010140,
      0x7f040094,
      0x7f040095,
      0x7f040096,
      0x7f040098,
      0x7f040099,
      0x7f04009a,
      0x7f040128,
      0x7f040129,
      0x7f04012b,
      0x7f04012c,
      0x7f04012e
    };

    /** Index of the {@code android.R.attr.minHeight} attribute in {@link #CardView}. */
    public static final int CardView_android_minHeight = 1;

    /** Index of the {@code android.R.attr.minWidth} attribute in {@link #CardView}. */
    public static final int CardView_android_minWidth = 0;

    /** Index of the {@code cardBackgroundColor} attribute in {@link #CardView}. */
    public static final int CardView_cardBackgroundColor = 2;

    /** Index of the {@code cardCornerRadius} attribute in {@link #CardView}. */
    public static final int CardView_cardCornerRadius = 3;

    /** Index of the {@code cardElevation} attribute in {@link #CardView}. */
    public static final int CardView_cardElevation = 4;

    /** Index of the {@code cardMaxElevation} attribute in {@link #CardView}. */
    public static final int CardView_cardMaxElevation = 5;

    /** Index of the {@code cardPreventCornerOverlap} attribute in {@link #CardView}. */
    public static final int CardView_cardPreventCornerOverlap = 6;

    /** Index of the {@code cardUseCompatPadding} attribute in {@link #CardView}. */
    public static final int CardView_cardUseCompatPadding = 7;

    /** Index of the {@code contentPadding} attribute in {@link #CardView}. */
    public static final int CardView_contentPadding = 8;

    /** Index of the {@code contentPaddingBottom} attribute in {@link #CardView}. */
    public static final int CardView_contentPaddingBottom = 9;

    /** Index of the {@code contentPaddingLeft} attribute in {@link #CardView}. */
    public static final int CardView_contentPaddingLeft = 10;

    /** Index of the {@code contentPaddingRight} attribute in {@link #CardView}. */
    public static final int CardView_contentPaddingRight = 11;

    /** Index of the {@code contentPaddingTop} attribute in {@link #CardView}. */
    public static final int CardView_contentPaddingTop = 12;

    private styleable() {}
  }
}
