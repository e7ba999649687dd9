package recycler;

/** A RecyclerView adapter, under the name some callers use. */
public abstract class NavGraph extends BaseAdapter {
}
