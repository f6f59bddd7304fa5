/*
 * Builds SQL LIKE prefix-match clauses, with single quotes doubled and backslash, ?, % and _
 * escaped by a backslash.
 */
package ru.sw.common;

public class LikeEscaper {

    /**
     * For column "name" and data "50%_a" the clause is name like '50\%\_a%' escape '\' , so only
     * the appended % acts as a wildcard.
     */
    public static String likeClause(String column, String data) {

        // escape data for using in "like" clause

        return column + " like '" + escapeLike(data) + "%' escape '\\' ";
    }

    public static String escapeLike(String data) {

        StringBuilder escaped = new StringBuilder();

        if (data.indexOf('\'') != -1) {

            for (int i = 0, len = data.length(); i < len; i++) {
                char c = data.charAt(i);
                if (c == '\'') {
                    escaped.append('\'');
                }
                escaped.append(c);
            }

        } else escaped.append(data);

        return escaped.toString().replace("\\", "\\\\")
                .replace("?", "\\?")
                .replace("%", "\\%")
                .replace("_", "\\_");
    }

}
