/*
 * Draws a plain blue vertical line at x from ymin to ymax. The values are fixed at construction,
 * with no setters. n and indice are stored, but draw reads only x, ymin and ymax.
 */
package tools;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.Serializable;

public class MotifObj implements Serializable
{
        private static final long serialVersionUID = 1L;

        private int x, ymin, ymax;
        private int indice;
        private int n;

        public MotifObj()
        {
                x=0;
                ymin=0;
                ymax=0;
                indice=0;
                n=0;
        }
        public MotifObj(int x, int n, int indice, int ymin, int ymax) {
                this.x = x;
                this.ymin = ymin;
                this.ymax = ymax;
                this.indice=indice;
                this.n=n;
        }
        public void draw(Graphics g)
        {
                 Graphics2D g2 = (Graphics2D)g;
                g2.setColor(Color.BLUE);
                g2.drawLine(x,ymin,x,ymax);
        }
}
