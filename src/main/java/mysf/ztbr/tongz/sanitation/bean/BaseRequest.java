/*
 * Class with a single private token field and no methods of its own.
 */
package mysf.ztbr.tongz.sanitation.bean;

public class BaseRequest {
    private String token;
}
