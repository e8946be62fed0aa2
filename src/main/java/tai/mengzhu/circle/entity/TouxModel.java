/*
 * Avatar category entry holding a name, cover image address and count, all plain strings. getlist
 * builds the fixed set that Tab2Adapter2 shows.
 */
package tai.mengzhu.circle.entity;

import java.util.ArrayList;
import java.util.List;

public class TouxModel {
    public TouxModel(String name, String img,String num) {
        this.name = name;
        this.img = img;
        this.num = num;
    }

    public String name;
    public String img;
    /**
     * Kept as a String so it can be set directly as view text.
     */
    public String num;

    /**
     * Builds a new list of six entries on each call, so a caller can change its list without
     * affecting later calls.
     */
    public static List<TouxModel> getlist() {
        List<TouxModel> list = new ArrayList<>();
        list.add(new TouxModel("男生头像", "http://avatars.example/userImage/609cfa39e1abd.jpg", "240"));
        list.add(new TouxModel("女生头像", "http://avatars.example/userImage/609cf8f7ac452.jpg", "180"));
        list.add(new TouxModel("动漫头像", "http://avatars.example/userImage/609cfd4f68386.jpg", "240"));
        list.add(new TouxModel("唯美头像", "http://pictures.example/wallpaper/09f1a0fe-536a-4e61-bd68-7473eee22b32.jpg", "72"));
        list.add(new TouxModel("个性头像", "http://avatars.example/userImage/609d02bf96473.jpg", "240"));
        list.add(new TouxModel("热门头像", "http://avatars.example/userImage/60ab4d70ad8b4.jpg", "240"));
        return list;
    }
}
