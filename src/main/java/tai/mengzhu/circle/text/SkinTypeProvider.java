/*
 * Returns a new list of three fixed skin category labels, the first of which covers all skins.
 */
package tai.mengzhu.circle.text;

import java.util.ArrayList;
import java.util.List;

public class SkinTypeProvider {



    public static List<String> getSkinTypes() {
        List<String> skinTypes=new ArrayList<>();
        skinTypes.add("全部皮肤");
        skinTypes.add("唯美皮肤");
        skinTypes.add("卡通皮肤");

        return skinTypes;
    }

}
