/*
 * Defines the Gson type token used to parse a JSON array into an ArrayList of AvatarModel.
 */
package tai.mengzhu.circle.fragment

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

import tai.mengzhu.circle.entity.AvatarModel

class CuteTypeToken : TypeToken<ArrayList<AvatarModel>>()
