/*
 * Runs the riddle cycle through shared static state. startSending schedules a repeating task that
 * calls generateRiddle while StartMath.isStarted is true. generateRiddle picks two numbers and an
 * operation from the config, stores the answer in solution, sets awaitingForMsg, starts the timer
 * and countdown tasks, and then broadcasts the riddle. Both tasks poll awaitingForMsg once a
 * second and cancel themselves on the first run that finds it false; the countdown also announces
 * the answer and clears the state when time runs out.
 */
package me.prilebex.mathriddles;

import java.util.List;
import java.util.Random;

import me.prilebex.mathriddles.commands.StartMath;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class SendRiddle {

    /**
     * Looked up once, when the class is first loaded, and used for every config read below.
     */
    static Plugin plugin = MathRiddles.getPlugin(MathRiddles.class);

    /**
     * True from the moment a riddle is sent until the countdown expires or other code clears it.
     */
    public static boolean awaitingForMsg = false;
    public static char finalOperation = '_';
    public static int solution = 0;
    /**
     * Goes up by one on each timer run while a riddle is open, the first time right away and then
     * every 20 ticks.
     */
    public static int timer = 0;

    /**
     * The running timer, countdown and sending tasks. Starting one cancels the one before it, so
     * a new riddle never shares them with the last.
     */
    static BukkitRunnable timerTask, countdownTask, sendingTask;

    public static void startTimer() {
        if (timerTask != null) timerTask.cancel();
        timerTask = new BukkitRunnable() {
            @Override
            public void run() {
                if (awaitingForMsg) {
                    timer++;
                } else {
                    timer = 0;
                    finalOperation = '_';
                    solution = 0;
                    this.cancel();
                }
            }
        };
        // No delay and a 20-tick period, so one run per second at the normal tick rate.
        timerTask.runTaskTimer(Bukkit.getPluginManager().getPlugin("MathRiddles"), 0, 20);
    }

    public static void startCountdown() {
        int rawTimeout = plugin.getConfig().getInt("Timeout");
        String timeoutMessage = plugin.getConfig().getString("TimeoutMessage");
        if (countdownTask != null) countdownTask.cancel();
        if (rawTimeout > 0) {
            countdownTask = new BukkitRunnable() {
                // The task's own copy of Timeout, counted down once per run, while rawTimeout
                // stays unchanged for the message. With Timeout 30, the first run takes it to 29
                // and the run 30 seconds in finds 0 and fires.
                int timeout = plugin.getConfig().getInt("Timeout");
                @Override
                public void run() {
                    if (awaitingForMsg) {
                        if (timeout == 0) {
                            for (Player player : Bukkit.getOnlinePlayers()) {
                                // Fills {timeout} with the configured seconds and {solution} with
                                // the answer before the answer is cleared just below, then
                                // translates & color codes.
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', timeoutMessage.replace("{timeout}", Integer.toString(rawTimeout)).replace("{solution}", Integer.toString(solution))));
                            }
                            awaitingForMsg = false;
                            timer = 0;
                            finalOperation = '_';
                            solution = 0;
                            this.cancel();
                        } else {
                            timeout--;
                        }
                    } else {
                        this.cancel();
                    }
                }
            };
            countdownTask.runTaskTimer(Bukkit.getPluginManager().getPlugin("MathRiddles"), 0, 20);
        } else {
            // With Timeout at 0 or below no countdown is scheduled, so nothing in this class
            // closes the riddle.
            System.out.println("[MathRiddles] Error occured while attempting to start countdown. Please make sure timeout is a number larger than 0.");
        }
    }

    public static void generateRiddle() {
        // Clears the previous riddle's values first, so a riddle sent over an unanswered one
        // starts from zero.
        timer = 0;
        solution = 0;
        finalOperation = '_';
        String message = plugin.getConfig().getString("ChatMessage");
        int lowestFirstNumber = plugin.getConfig().getInt("NumberInterval.FirstNumber.LowestNumber");
        int highestFirstNumber = plugin.getConfig().getInt("NumberInterval.FirstNumber.HighestNumber");
        int lowestSecondNumber = plugin.getConfig().getInt("NumberInterval.SecondNumber.LowestNumber");
        int highestSecondNumber = plugin.getConfig().getInt("NumberInterval.SecondNumber.HighestNumber");
        List<String> operations = plugin.getConfig().getStringList("Operations");
        String operationsStr = "";
        // Keeps only +, - and * and drops repeats, so each kept operation is equally likely: ["+",
        // "*", "+", "/"] gives "+*".
        for (String operation : operations) {
            if (operation.equalsIgnoreCase("+") || operation.equalsIgnoreCase("-") || operation.equalsIgnoreCase("*")) {
                if (!operationsStr.contains(operation)) {
                    operationsStr = operationsStr + operation;
                }
            }
        }

        // The range is inclusive: with 1 and 10, Math.random() * 10 + 1 lies in [1, 11) and the
        // floor gives 1 to 10.
        int firstNumber = (int) Math.floor(Math.random() * (highestFirstNumber - lowestFirstNumber + 1) + lowestFirstNumber);
        int secondNumber = (int) Math.floor(Math.random() * (highestSecondNumber - lowestSecondNumber + 1) + lowestSecondNumber);
        String riddle = "Error occured.";

        Random r = new Random();
        // If Operations lists none of +, - or *, the string is empty, finalOperation stays '_' and
        // the error below is printed.
        if (!operationsStr.isEmpty()) finalOperation = operationsStr.charAt(r.nextInt(operationsStr.length()));

        if (finalOperation == '+') {
            riddle = firstNumber + " + " + secondNumber;
            solution = firstNumber + secondNumber;
        } else if (finalOperation == '-') {
            riddle = firstNumber + " - " + secondNumber;
            solution = firstNumber - secondNumber;
        } else if (finalOperation == '*') {
            riddle = firstNumber + " * " + secondNumber;
            solution = firstNumber * secondNumber;
        } else {
            System.out.println("[MathRiddles] Error occured, check your config.yml and try again.");
        }

        // The flag must be true before the tasks start, since a timer run that finds it false
        // resets solution and cancels itself.
        awaitingForMsg = true;
        startTimer();
        startCountdown();

        for (Player player : Bukkit.getOnlinePlayers()) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{riddle}", riddle)));
        }

    }

    /**
     * Period is Interval seconds, and the first riddle is sent without delay. Each call replaces the
     * task of the call before; stopping only skips runs while isStarted is false.
     */
    public static void startSending() {
        int interval = plugin.getConfig().getInt("Interval");
        if (sendingTask != null) sendingTask.cancel();
        sendingTask = new BukkitRunnable() {

            @Override
            public void run() {
                if (StartMath.isStarted) {
                    generateRiddle();
                }
            }
        };
        // The period is in ticks: Interval 60 gives 1200 ticks, one riddle a minute.
        sendingTask.runTaskTimer(Bukkit.getPluginManager().getPlugin("MathRiddles"), 0, interval * 20);
    }

}
