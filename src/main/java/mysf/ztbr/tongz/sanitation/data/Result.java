/*
 * A common response envelope: a status code, a message, and a typed payload.
 */
package mysf.ztbr.tongz.sanitation.data;

public class Result<T> {
    public int code;
    public String msg;
    /**
     * This holds the payload, such as List<CaseType> for fetchCases.
     */
    public T data;
}
