// Stand-in for Google Mobile Ads' ad request (shrunk name ajl, not rebuilt), built by ajl.a.
package unnamed;

public class ajl {
    /** The request builder. */
    public static class a {
        /** Builds the request. */
        public ajl a() {
            return new ajl();
        }
    }
}
