/*
 * Serializable id plus a limit-date label; toString returns that label.
 */
package mysf.ztbr.tongz.sanitation.check.data;

import java.io.Serializable;

/**
 * 限整改时限
 */
public class LimitDate implements Serializable {
    public int id;
    public String limitDate;

    @Override
    public String toString() {
        return limitDate;
    }
}
