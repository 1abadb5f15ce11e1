package com.lorsazo.lanternnoads.model;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.lorsazo.lanternnoads.view.WorldRenderer;

public class PhysicsWorld 
{
	/**
	 * Sizes in world units, 150 wide by 25 high.
	 */
	static public final float WORLD_WIDTH                       = 15 * 10;
	static public final float WORLD_HEIGHT                      = 5 * 5;
	
	public static BodyDef circleDef;
	public static FixtureDef circleFixture;
	public static Body circleBody;
	
	public static BodyDef groundDef;
	public static FixtureDef groundFixture;
	
	public static void update(float deltaTime)
	{

	}
	
	
	public static void resetGameWorld()
	{

	}
	
	/**
	 * Needs WorldRenderer.world to exist. Each call replaces the static circle fields, so only the
	 * latest lantern stays reachable here.
	 */
	public static void createLantern(final float lanternX, final float lanternY)
	{
		// Create our circle shape
		CircleShape circle = new CircleShape();
		// A radius of 0.625 gives a 1.25-unit-wide lantern.
		circle.setRadius(0.625f);
		
		// Create a circle body def
		circleDef = new BodyDef();
		
		// Set our body's starting position in the world
		circleDef.position.set(lanternX, lanternY);
		
		// Set our body type
		circleDef.type = BodyType.DynamicBody;
		// Damping of 1 makes the lantern slow down on its own. Bullet mode adds continuous
		// collision checks so a fast lantern does not pass through thin bodies.
		circleDef.linearDamping = 1;
		circleDef.bullet = true;
		
		// Create our body in the world using our body definition
		circleBody = WorldRenderer.world.createBody(circleDef);
		
		// Create a circle fixture using our circle shape

		circleFixture = new FixtureDef();
		circleFixture.shape = circle;
		// The lantern keeps 40% of its speed along the contact normal when it bounces.
		circleFixture.restitution = 0.4f;

		// Give the circle body it's fixture
		circleBody.setUserData("circle");
		// The fixture copies the shape, so the shape can be disposed only after this call.
		circleBody.createFixture(circleFixture);
		
		// Free up the memory used by our circle shape object
		circle.dispose();
	}
}
