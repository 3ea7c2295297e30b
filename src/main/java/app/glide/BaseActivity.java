package app.glide;

/**
 * The trimmer screen under the name its screens extend; RangeFragment holds it.
 */
public abstract class BaseActivity extends RangeFragment {
}
