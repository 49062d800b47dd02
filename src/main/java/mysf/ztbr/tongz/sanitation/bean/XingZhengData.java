package mysf.ztbr.tongz.sanitation.bean;

import java.io.Serializable;

/**
 * One area of the coding tree (district, street or community): an item of the data list of
 * v1/base/coding/. grade is its level; the level below is grade + 1.
 */
public class XingZhengData implements Serializable {
    private String name;
    private String coding;
    private int grade;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoding() {
        return coding;
    }

    public int getGrade() {
        return grade;
    }

    /**
     * The spinners' ArrayAdapter shows this text.
     */
    @Override
    public String toString() {
        return name;
    }
}
