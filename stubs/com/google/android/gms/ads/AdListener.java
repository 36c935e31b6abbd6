// Stand-in for Google Mobile Ads' ad listener (shrunk name ajj, not rebuilt).
package unnamed;

public abstract class ajj {
    public void a() {
    }

    public void b() {
    }

    /** Called when a shown ad is closed. */
    public void c() {
    }
}
