/*
 * An activity whose sum method parses a fixed JSON text and reads its subjects array, then returns
 * the sum of its two int arguments no matter how the parse went. methodCalling calls it with 5 and
 * 7, which gives 12.
 */
package io.androidm.alafasy.base;

import androidx.appcompat.app.AppCompatActivity;

import io.androidm.alafasy.home.home_fragment.category.Chapter;
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Demo extends AppCompatActivity {
    private ArrayList<Chapter> mLoist;
    private ArrayList<SongDetails> mLoist1;
    private String id;

    private void methodCalling() {
        int intsum = 5;
        int intvalue = 7;

        sum(intsum, intvalue);
    }

    public Object sum(int intsum, int intvalue) {
        try {

            String json = "{\n" +
                    "  \"name\": \"abc\",\n" +
                    "  \"class\": 5,\n" +
                    "  \"subjects\": [\n" +
                    "    {\n" +
                    "      \"subjectName\": \"math\",\n" +
                    "      \"marks\": 67\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"subjectName\": \"englis\",\n" +
                    "      \"marks\": 67\n" +
                    "    }\n" +
                    "  ]\n" +
                    "}";
            // A JSONException from the text is caught and printed, so the method still reaches the
            // return.
            JSONObject jsonObject = new JSONObject(json);
            // optJSONArray returns null instead of throwing when the key is missing or is not an
            // array.
            JSONArray arry = jsonObject.optJSONArray("subjects");

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return intsum + intvalue;
    }
}
