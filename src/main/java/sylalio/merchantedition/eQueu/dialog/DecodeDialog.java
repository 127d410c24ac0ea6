/*
 * Shows a list dialog of text encodings read from an embedded JSON array and reports the chosen
 * label. The constructor sizes and shows the dialog, then initView finds the list and initData
 * parses the array. It keeps only entries whose label names a charset the platform supports, binds
 * them through EncodeAdapter and sets the click handler. A tap passes the entry's full label, not
 * its value, to the DecodeListener and closes the dialog.
 */
package sylalio.merchantedition.eQueu.dialog;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.MyDialog;
import sylalio.merchantedition.eQueu.adapter.EncodeAdapter;
import sylalio.merchantedition.eQueu.entity.EncodeInfo;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DecodeDialog {
    private Context context;
    private WindowManager windowManager;

    private View view;
    private MyDialog myDialog;

    private ListView list_decode;

    public DecodeDialog(Context context, WindowManager windowManager) {
        this.context = context;
        this.windowManager = windowManager;
        view = LayoutInflater.from(context).inflate(R.layout.decode_layout, null);
        myDialog = new MyDialog(context, 0, 0, view, R.style.DialogTheme);
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        int height = defaultDisplay.getHeight();

        // Height 80% and width 90% of the display, multiplied before dividing: 1080 x 1920 gives
        // 972 x 1536.
        attributes.height = height*80/100;
        attributes.width = width * 90 / 100;
        window.setAttributes(attributes);
        myDialog.show();

        // initData sets the adapter on list_decode, so initView must run first.
        initView();
        initData();
    }

    private void initView() {
        list_decode = (ListView) view.findViewById(R.id.list_decode);
    }

    private void initData() {
        // Each element is an object with one label key and a string value; the value is stored on
        // EncodeInfo but never reaches the listener.
        String encodeJson="[{\"Western (Mac OS Roman)\":\"30\"},{\"Japanese (Mac OS)\":\"-2147483647\"},{\"Traditional Chinese (Mac OS)\":\"-2147483646\"},{\"Korean (Mac OS)\":\"-2147483645\"},{\"Arabic (Mac OS)\":\"-2147483644\"},{\"Hebrew (Mac OS)\":\"-2147483643\"},{\"Greek (Mac OS)\":\"-2147483642\"},{\"Cyrillic (Mac OS)\":\"-2147483641\"},{\"Devanagari (Mac OS)\":\"-2147483639\"},{\"Gurmukhi (Mac OS)\":\"-2147483638\"},{\"Gujarati (Mac OS)\":\"-2147483637\"},{\"Thai (Mac OS)\":\"-2147483627\"},{\"Simplified Chinese (Mac OS)\":\"-2147483623\"},{\"Tibetan (Mac OS)\":\"-2147483622\"},{\"Central European (Mac OS)\":\"-2147483619\"},{\"Symbol (Mac OS)\":\"6\"},{\"Dingbats (Mac OS)\":\"-2147483614\"},{\"Turkish (Mac OS)\":\"-2147483613\"},{\"Croatian (Mac OS)\":\"-2147483612\"},{\"Icelandic (Mac OS)\":\"-2147483611\"},{\"Romanian (Mac OS)\":\"-2147483610\"},{\"Celtic (Mac OS)\":\"-2147483609\"},{\"Gaelic (Mac OS)\":\"-2147483608\"},{\"Keyboard Symbols (Mac OS)\":\"-2147483607\"},{\"Farsi (Mac OS)\":\"-2147483508\"},{\"Cyrillic (Mac OS Ukrainian)\":\"-2147483496\"},{\"Inuit (Mac OS)\":\"-2147483412\"},{\"Unicode (UTF-32LE)\":\"-1677721344\"},{\"Unicode (UTF-8)\":\"4\"},{\"Unicode (UTF-16)\":\"10\"},{\"Unicode (UTF-16BE)\":\"-1879047936\"},{\"Unicode (UTF-16LE)\":\"-1811939072\"},{\"Unicode (UTF-32)\":\"-1946156800\"},{\"Unicode (UTF-32BE)\":\"-1744830208\"},{\"Western (ISO Latin 1)\":\"5\"},{\"Central European (ISO Latin 2)\":\"9\"},{\"Western (ISO Latin 3)\":\"-2147483133\"},{\"Central European (ISO Latin 4)\":\"-2147483132\"},{\"Cyrillic (ISO 8859-5)\":\"-2147483131\"},{\"Arabic (ISO 8859-6)\":\"-2147483130\"},{\"Greek (ISO 8859-7)\":\"-2147483129\"},{\"Hebrew (ISO 8859-8)\":\"-2147483128\"},{\"Turkish (ISO Latin 5)\":\"-2147483127\"},{\"Nordic (ISO Latin 6)\":\"-2147483126\"},{\"Thai (ISO 8859-11)\":\"-2147483125\"},{\"Baltic Rim (ISO Latin 7)\":\"-2147483123\"},{\"Celtic (ISO Latin)\":\"-2147483122\"},{\"Western (ISO Latin 9)\":\"-2147483121\"},{\"Romanian (ISO Latin 10)\":\"-2147483120\"},{\"Latin-US (DOS)\":\"-2147482624\"},{\"Greek (DOS)\":\"-2147482619\"},{\"Baltic Rim (DOS)\":\"-2147482618\"},{\"Western (DOS Latin 1)\":\"-2147482608\"},{\"Greek (DOS Greek 1)\":\"-2147482607\"},{\"Central European (DOS Latin 2)\":\"-2147482606\"},{\"Cyrillic (DOS)\":\"-2147482597\"},{\"Turkish (DOS)\":\"-2147482604\"},{\"Portuguese (DOS)\":\"-2147482603\"},{\"Icelandic (DOS)\":\"-2147482602\"},{\"Hebrew (DOS)\":\"-2147482601\"},{\"Canadian French (DOS)\":\"-2147482600\"},{\"Arabic (DOS)\":\"-2147482599\"},{\"Nordic (DOS)\":\"-2147482598\"},{\"Greek (DOS Greek 2)\":\"-2147482596\"},{\"Thai (Windows, DOS)\":\"-2147482595\"},{\"Japanese (Windows, DOS)\":\"8\"},{\"Simplified Chinese (Windows, DOS)\":\"-2147482591\"},{\"Korean (Windows, DOS)\":\"-2147482590\"},{\"Traditional Chinese (Windows, DOS)\":\"-2147482589\"},{\"Western (Windows Latin 1)\":\"12\"},{\"Central European (Windows Latin 2)\":\"15\"},{\"Cyrillic (Windows)\":\"11\"},{\"Greek (Windows)\":\"13\"},{\"Turkish (Windows Latin 5)\":\"14\"},{\"Hebrew (Windows)\":\"-2147482363\"},{\"Arabic (Windows)\":\"-2147482362\"},{\"Baltic Rim (Windows)\":\"-2147482361\"},{\"Vietnamese (Windows)\":\"-2147482360\"},{\"Western (ASCII)\":\"1\"},{\"Japanese (Shift JIS X0213)\":\"-2147482072\"},{\"Chinese (GBK)\":\"-2147482063\"},{\"Chinese (GB 18030)\":\"-2147482062\"},{\"Japanese (ISO 2022-JP)\":\"21\"},{\"Korean (ISO 2022-KR)\":\"-2147481536\"},{\"Japanese (EUC)\":\"3\"},{\"Simplified Chinese (EUC)\":\"-2147481296\"},{\"Traditional Chinese (EUC)\":\"-2147481295\"},{\"Korean (EUC)\":\"-2147481280\"},{\"Japanese (Shift JIS)\":\"-2147481087\"},{\"Cyrillic (KOI8-R)\":\"-2147481086\"},{\"Traditional Chinese (Big 5)\":\"-2147481085\"},{\"Western (Mac Mail)\":\"-2147481084\"},{\"Simplified Chinese (HZ GB 2312)\":\"-2147481083\"},{\"Traditional Chinese (Big 5 HKSCS)\":\"-2147481082\"},{\"Ukrainian (KOI8-U)\":\"-2147481080\"},{\"Traditional Chinese (Big 5-E)\":\"-2147481079\"},{\"Western (NextStep)\":\"2\"},{\"Non-lossy ASCII\":\"7\"},{\"Western (EBCDIC Latin 1)\":\"-2147480574\"}]";
        // Filled only with entries that pass the charset check; it is both the adapter's data and
        // the click listener's lookup, so a row position indexes it directly.
        List<EncodeInfo> encodeBeans = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(encodeJson);
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Iterator<String> iterator = jsonObject.keys();
                // Each object has one key, so each gives at most one row, in array order.
                while (iterator.hasNext()){
                    String key = iterator.next();
                    // Only labels naming a charset this platform has (the name MoreActivity stores) are offered.
                    String charset = key.indexOf("(") < 0 ? "" : key.substring(key.indexOf("(") + 1, key.indexOf(")")).replaceAll(" ", "");
                    // An illegal name, such as 'Windows,DOS' with its comma from 'Thai (Windows,
                    // DOS)', makes isSupported throw IllegalCharsetNameException, a subclass of
                    // IllegalArgumentException, and the label is skipped like an unsupported one.
                    try { if (!Charset.isSupported(charset)) continue; } catch (IllegalArgumentException e) { continue; }
                    String value = jsonObject.getString(key);
                    EncodeInfo encodeBean = new EncodeInfo();
                    encodeBean.setName(key);
                    encodeBean.setValue(value);
                    encodeBeans.add(encodeBean);
                }
            }
            // Built after the loop, so only filtered entries become rows.
            EncodeAdapter adapter = new EncodeAdapter(context, encodeBeans);
            list_decode.setAdapter(adapter);
            list_decode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The full label is passed, e.g. 'Unicode (UTF-8)', not the extracted charset
                    // name or the value '4'.
                    String name = encodeBeans.get(position).getName();

                    // Not null-checked: setOnDecodeListener must be called before the user taps a
                    // row.
                    mDecodeListener.onDecodeClick(name);
                    myDialog.dismiss();
                }
            });
        } catch (JSONException e) {
            // On a parse error no adapter or click handler is set, and the list stays empty.
            e.printStackTrace();
        }
    }


    private DecodeListener mDecodeListener;
    public void setOnDecodeListener(DecodeListener decodeListener){
        mDecodeListener=decodeListener;
    }
    /**
     * Receives the chosen entry's label as it appears in the JSON.
     */
    public interface DecodeListener{
        void onDecodeClick(String s);
    }
}
