/*
 * Defines the Gson type token that parses the text avatar JSON into an ArrayList of AvatarModel.
 */
package tai.mengzhu.circle.fragment

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

import tai.mengzhu.circle.entity.AvatarModel

class TextTypeToken : TypeToken<ArrayList<AvatarModel>>()
