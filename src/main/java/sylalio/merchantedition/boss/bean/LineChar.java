/*
 * Maps a fixed set of twelve keys onto String fields for Gson, each key spelled as a year and a
 * month joined by a hyphen. Those keys can't be Java identifiers, because they start with a digit
 * and contain a hyphen. Each field therefore takes a legal name, and a @SerializedName annotation
 * carries the real key.
 */
package sylalio.merchantedition.boss.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson skips keys that are not among the twelve, and a listed key that is absent from the input
 * leaves its field null. Covering another month needs a new field with its own annotation.
 */
public class LineChar {

    /**
     * Gson matches the annotation string, not the field name, so keep it identical to the incoming
     * key when editing.
     */
    @SerializedName("2017-06")
    private String _$201706;
    @SerializedName("2017-07")
    private String _$201707;
    @SerializedName("2017-08")
    private String _$201708;
    @SerializedName("2017-09")
    private String _$201709;
    @SerializedName("2017-10")
    private String _$201710;
    @SerializedName("2017-11")
    private String _$201711;
    @SerializedName("2017-12")
    private String _$201712;
    @SerializedName("2018-01")
    private String _$201801;
    @SerializedName("2018-02")
    private String _$201802;
    @SerializedName("2018-03")
    private String _$201803;
    @SerializedName("2018-04")
    private String _$201804;
    @SerializedName("2018-05")
    private String _$201805;

    /**
     * Getter and setter names follow the field names, so callers see the legal identifiers rather
     * than the original keys.
     */
    public String get_$201706() {
        return _$201706;
    }

    public void set_$201706(String _$201706) {
        this._$201706 = _$201706;
    }

    public String get_$201707() {
        return _$201707;
    }

    public void set_$201707(String _$201707) {
        this._$201707 = _$201707;
    }

    public String get_$201708() {
        return _$201708;
    }

    public void set_$201708(String _$201708) {
        this._$201708 = _$201708;
    }

    public String get_$201709() {
        return _$201709;
    }

    public void set_$201709(String _$201709) {
        this._$201709 = _$201709;
    }

    public String get_$201710() {
        return _$201710;
    }

    public void set_$201710(String _$201710) {
        this._$201710 = _$201710;
    }

    public String get_$201711() {
        return _$201711;
    }

    public void set_$201711(String _$201711) {
        this._$201711 = _$201711;
    }

    public String get_$201712() {
        return _$201712;
    }

    public void set_$201712(String _$201712) {
        this._$201712 = _$201712;
    }

    public String get_$201801() {
        return _$201801;
    }

    public void set_$201801(String _$201801) {
        this._$201801 = _$201801;
    }

    public String get_$201802() {
        return _$201802;
    }

    public void set_$201802(String _$201802) {
        this._$201802 = _$201802;
    }

    public String get_$201803() {
        return _$201803;
    }

    public void set_$201803(String _$201803) {
        this._$201803 = _$201803;
    }

    public String get_$201804() {
        return _$201804;
    }

    public void set_$201804(String _$201804) {
        this._$201804 = _$201804;
    }

    public String get_$201805() {
        return _$201805;
    }

    public void set_$201805(String _$201805) {
        this._$201805 = _$201805;
    }
}
