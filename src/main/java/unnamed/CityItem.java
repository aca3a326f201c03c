package unnamed;

/**
 * One choice of the city picker: an area id, the name shown, its province and a free remark.
 */
public class CityItem {
    public int id;
    public String name;
    /**
     * The province is a string code, while the city's id is an int.
     */
    public String provinceCode;
    /**
     * Unlike the other fields, remark has no getter.
     */
    public String remark;

    public CityItem(int id, String name, String provinceCode, String remark) {
        this.id = id;
        this.name = name;
        this.provinceCode = provinceCode;
        this.remark = remark;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProvinceCode() {
        return provinceCode;
    }
}
