/*
 * Formats a count of seconds as mm:ss, with an hh: prefix when it reaches one hour.
 */
package app.playback;

public class TimeFormat {

    public static String formatTime(long seconds) {

        // Worked example: 3725 gives hours 1, then 125 seconds left, mins 2 and secondsLeft 5,
        // which formats as "01:02:05". 59 gives "00:59", and 36000 gives "10:00:00" because hours
        // from 10 up are not padded.
        long hours = seconds / 3600;
        long secondsLeft = seconds - hours * 3600;
        long mins = secondsLeft / 60;
        secondsLeft = secondsLeft - mins * 60;

        String formatted = "";

        // The hours part is only shown when there is at least one hour.
        if (hours < 10 && hours != 0) {
            formatted = "0" + hours + ":";
        } else if (hours != 0) {
            formatted = hours + ":";
        }

        if (mins < 10) {
            formatted += "0";
        }

        formatted += mins + ":";

        if (secondsLeft < 10) {
            formatted += "0";
        }

        formatted += secondsLeft;

        return formatted;
    }

}
