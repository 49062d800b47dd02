/*
 * Serializable type with no fields, so its instances carry no data.
 */
package mysf.ztbr.tongz.sanitation.bean;

import java.io.Serializable;

public class Area implements Serializable {
}
