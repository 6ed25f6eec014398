package unnamed;

/** Stand-in for the GreedyGame ads SDK's banner sizes, in pixels. */
public enum BannerSize {
    TYPE_1(320, 50),
    TYPE_2(300, 250),
    TYPE_3(728, 90),
    TYPE_4(468, 60),
    TYPE_5(320, 100),
    INVALID(0, 0);

    public final float width;
    public final float height;

    BannerSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
