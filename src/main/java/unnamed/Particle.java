/*
 * Holds a star's picture index, alpha, age and position. Each update adds one to its age and moves
 * x and y by -2 to 2 px each, since nextInt(5) gives 0 to 4.
 */
package unnamed;

import java.util.Random;

/**
 * A star left by a touch: one of four star pictures, fading as the engine lowers its alpha with
 * age, and drifting a little on each update.
 */
public class Particle {
    private static final Random random = new Random();

    /** 0 to 3, the index of the star picture. */
    public int type = random.nextInt(4);
    public float alpha = 255;
    public int age;
    public int x;
    public int y;

    public Particle(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void update() {
        age++;
        x += random.nextInt(5) - 2;
        y += random.nextInt(5) - 2;
    }
}
