import com.norvitia.traffic.R;

/** Names resources the way the app's code does. Run after `mvn -B package`:
 * java -cp target/classes examples/ResourceIds.java */
public class ResourceIds {
	public static void main(String[] args) {
		System.out.printf("R.string.share          = 0x%08x%n", R.string.share);
		System.out.printf("R.layout.activity_guide = 0x%08x%n", R.layout.activity_guide);
		System.out.printf("R.drawable.ic_launcher  = 0x%08x%n", R.drawable.ic_launcher);
		int ptrMode = R.styleable.PullToRefresh[R.styleable.PullToRefresh_ptrMode];
		System.out.printf("R.styleable.PullToRefresh[PullToRefresh_ptrMode] = 0x%08x (R.attr.ptrMode = 0x%08x)%n",
				ptrMode, R.attr.ptrMode);
	}
}
