package app.bridge;

import app.vpn.network.SpeedTestBase;

import java.io.File;
import java.util.Comparator;

public final class DescendingComparator implements Comparator {
    /**
     * Type 0 compares files. Any other type compares node speed-test results.
     */
    public static final DescendingComparator BY_LAST_MODIFIED = new DescendingComparator(0);
    public static final DescendingComparator BY_SCORE = new DescendingComparator(1);
    public final int type;

    @Override
    public final int compare(Object o, Object o1) {
        switch (this.type) {
            case 0:
                {
                    // Newest file first
                    File file = (File) o;
                    File file1 = (File) o1;
                    // Compares explicitly because a long difference cannot be returned as an int.
                    return file.lastModified() > file1.lastModified() ? -1
                            : file.lastModified() < file1.lastModified() ? 1 : 0;
                }
            default:
                {
                    // Highest score first
                    SpeedTestBase.NodeResult entry = (SpeedTestBase.NodeResult) o;
                    // Reversed subtraction gives descending order. For scores 5 and 2 it
                    // returns -3, so 5 sorts first.
                    return ((SpeedTestBase.NodeResult) o1).score - entry.score;
                }
        }
    }

    public DescendingComparator(int type) {
        this.type = type;
    }
}
