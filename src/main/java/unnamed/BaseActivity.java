package unnamed;

/**
 * The app's base activity: the same support-library base that MainActivity extends.
 */
public class BaseActivity extends fu {
}
