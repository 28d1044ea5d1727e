import processing.core.PApplet;
import processing.event.MouseEvent;

//Cornu'sche Spirale: Wege von Q über die Punkte R im Spalt nach Z werden als
//Zeiger aneinandergehängt; der rote Differenzvektor zeigt das Ergebnis.
//Die Wellenlänge ist via Mausrad variierbar.

public class Cornuspirale extends PApplet {

int breite=100;         //definiert die Spaltbreite (Pixel)
int xQ=55;              //x-, y-Koordinaten für den Punkt Q
int yQ=150;
int xZ=325;             //x-, y-Koordinaten für den Punkt Z
int yZ=330;

//Positionen aller Punkte R im Spalt
float[] xPunkte;
float[] yPunkte;
float lambda=10;            //Ausgangswellen-Länge (Pixel)

float[] alleWinkel;

int highlight;


public void setup() {
  highlight=0;
}

public void draw() {
  background(255);
  stroke(0);
  breite=mouseX/8;                 //Eingaben-Optionen
  // With mouseY at 0, n is 20, so n-1 below is never zero.
  int n=mouseY/5+20;
  
  // Restart the highlight when n has shrunk below it.
  if (highlight>n-1) highlight=0;

  // Segment length scales with breite/n. Example: breite 50, n 25, lambda 25 gives 10*50/25*5/5 =
  // 20 px.
  float amplitude=10.f*breite/n*5/sqrt(lambda);                             //Tweak-Option!
  text("λ = "+lambda+"\u2009px", 230, 20);                   //Ausgaben
  text("Fensterbreite = "+breite+"\u2009px", 230, 40);
  text("n = "+n, 230, 60);

  fill(150);
  text("Mausrad", 175-textWidth("Mausrad"), 20);
  text("Maus-X", 175-textWidth("Maus-X"), 40);
  text("Maus-Y", 175-textWidth("Maus-Y"), 60);
  
  fill(0);
  rect(200, 0, 10, height/2-breite);  //Blende-Nachstellen mit mouseX: zwei
  rect(200, height, 10, -height/2+breite);  //schwarze Rechtecke

  kreuz(xQ, yQ);                      //Symbole für 
  kreuz(xZ, yZ);                      //Q und Z

  stroke(0, 255, 0);
  line(xQ, yQ, xZ, yZ);                 //Verbindungslinie zwischen Q und Z

  xPunkte=new float[n];
  yPunkte=new float[n];
  for (int i=0; i<n; i++) {
    xPunkte[i]=205;
    // Points run evenly from height/2-breite to height/2+breite. Example: height 500, breite 50, n
    // 21 gives 200, 205, …, 300.
    yPunkte[i]=1.f*height/2-breite+2.f*breite/(n-1)*i;
    if (i==highlight) {
      strokeWeight(2);
      stroke(255, 0, 255);
    } else {
      strokeWeight(1);
      stroke(0, 255, 0);
    }
    line(xQ, yQ, xPunkte[i], yPunkte[i]);
    line(xPunkte[i], yPunkte[i], xZ, yZ);
  }

  alleWinkel=new float[n];
  for (int i=0; i<n; i++) {
    // Phase is the path length modulo lambda, as a fraction of a turn. Example: length 123, lambda
    // 10 gives 0.3·TWO_PI.
    alleWinkel[i]=TWO_PI*(laenge(i)%lambda)/lambda;
  }

  push();
  translate(3*width/4, height/2);
  rotate(-HALF_PI);
  // Reads alleWinkel[i+1], so i stops below n-1.
  for (int i=n/2; i<n-1; i++) {
    if (i==highlight) {
      strokeWeight(5);
      stroke(255, 0, 255);
    } else {
      strokeWeight(1);
      stroke(0);
    }
    line(0, 0, amplitude, 0);
    translate(amplitude, 0);
    rotate(alleWinkel[i+1]-alleWinkel[i]);
  }
  //Koordinaten global transformieren
  float startX=screenX(0, 0);  
  float startY=screenY(0, 0); 
  pop();

  // Second arm starts at the same centre and walks back towards i=0, so its rotations are negated.
  push();
  translate(3*width/4, height/2);
  rotate(HALF_PI);
  for (int i=n/2-1; i>=0; i--) {
    if (i==highlight) {
      strokeWeight(5);
      stroke(255, 0, 255);
    } else {
      strokeWeight(1);
      stroke(0);
    }
    line(0, 0, amplitude, 0);
    translate(amplitude, 0);
    rotate(alleWinkel[i]-alleWinkel[i+1]);
  }
  float endX=screenX(0, 0); 
  float endY=screenY(0, 0);  
  pop();

  stroke(255, 0, 0);                                              //Differenzvektor einzeichnen
  strokeWeight(4);
  line(startX, startY, endX, endY);                           //Integralwert bzw. Differenzvektor
  strokeWeight(1);

  highlight++;
}

public void mouseWheel(MouseEvent event) {
  float e = event.getCount();
  lambda+=e;
  // Keep lambda within 5…100 px.
  if (lambda<5) lambda=5;
  if (lambda>100) lambda=100;
}

public void kreuz(float x, float y) {
  line(x-3, y-3, x+3, y+3);
  line(x-3, y+3, x+3, y-3);
}

//Weglänge von Q über den Punkt R_i nach Z
public float laenge(int i) {
  return sqrt((xQ-xPunkte[i])*(xQ-xPunkte[i])+(yQ-yPunkte[i])*(yQ-yPunkte[i]))
    +sqrt((xZ-xPunkte[i])*(xZ-xPunkte[i])+(yZ-yPunkte[i])*(yZ-yPunkte[i]));
}


public void settings() {
  size(800, 500);
}

static public void main(String[] passedArgs) {
  String[] appletArgs = new String[] { "--present", "--window-color=#666666", "--stop-color=#cccccc", "Cornuspirale" };
  if (passedArgs != null) {
    PApplet.main(concat(appletArgs, passedArgs));
  } else {
    PApplet.main(appletArgs);
  }
}
}
